package a3m.com.dsrl.architecture.model

import com.quaranix.csce.core.architecture.model.EquipmentType

import java.io.Serializable

/**
 * This class is interface for models of service events for Speedglas 02 and Speedglas 01.
 */
interface SpeedglasServiceEvent : Serializable {
    val eventId: Int
    val nameId: Int
    val typeNameId: Int

    companion object {
        /**
         * This function returns [SpeedglasServiceEvent] of [sgEquipmentType] by [serviceEventId]
         * @param [sgEquipmentType] type of equipment [EquipmentType.SPEEDGLASS_G5_01_TW]
         * or [EquipmentType.SPEEDGLASS_G5_02] or [EquipmentType.SPEEDGLASS_G5_01_VC]
         * @param [serviceEventId] is int number
         * @return [SpeedglasServiceEvent] with [serviceEventId] or [SpeedglasEventType.EV_UNKNOWN]
         */
        fun getServiceEventById(sgEquipmentType: EquipmentType, serviceEventId: Int): SpeedglasServiceEvent {
            return when (sgEquipmentType) {
                // Both G5_01 variants share one event table. Any other equipment type gets
                // EV_UNKNOWN instead of an error.
                EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_01_TW ->
                    getEventById(SpeedglasEventType.values().toList(), serviceEventId)
                EquipmentType.SPEEDGLASS_G5_02 ->
                    getEventById(Speedglas02EventType.values().toList(), serviceEventId)
                else -> SpeedglasEventType.EV_UNKNOWN
            }
        }

        /**
         * This function returns list of [SpeedglasServiceEvent] of [sgEquipmentType] without
         * repetition of the [SpeedglasServiceEvent.getTypeNameId]
         * @param [sgEquipmentType] type of equipment [EquipmentType.SPEEDGLASS_G5_01_TW]
         * or [EquipmentType.SPEEDGLASS_G5_02] or [EquipmentType.SPEEDGLASS_G5_01_VC]
         * @return [List] of [SpeedglasServiceEvent]
         */
        fun getEventsDistinctByTypeNameId(sgEquipmentType: EquipmentType): List<SpeedglasServiceEvent> {
            return when (sgEquipmentType) {
                EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_01_TW ->
                    getUniqueTypeNameIdEvents(SpeedglasEventType.values().toList())
                EquipmentType.SPEEDGLASS_G5_02 -> getUniqueTypeNameIdEvents(Speedglas02EventType.values().toList())
                else -> listOf()
            }
        }

        /**
         * This function returns list of [SpeedglasServiceEvent] of [sgEquipmentType] with the
         * [typeNameId]
         * @param [sgEquipmentType] type of equipment [EquipmentType.SPEEDGLASS_G5_01_TW]
         * or [EquipmentType.SPEEDGLASS_G5_02] or [EquipmentType.SPEEDGLASS_G5_01_VC]
         * @param [typeNameId] type of the service, that can be received from
         * [SpeedglasServiceEvent.getTypeNameId]
         * @return [List] of [SpeedglasServiceEvent]
         */
        fun getSortedEvents(sgEquipmentType: EquipmentType, typeNameId: Int): List<SpeedglasServiceEvent> {
            // Categories other than 01_VC, 01_TW and 02 yield an empty list rather than failing.
            return when (sgEquipmentType) {
                EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_01_TW ->
                    getSortedList(SpeedglasEventType.values().toList(), typeNameId)
                EquipmentType.SPEEDGLASS_G5_02 -> getSortedList(Speedglas02EventType.values().toList(), typeNameId)
                else -> listOf()
            }
        }

        /**
         * This private function returns list of [SpeedglasServiceEvent] with the [typeNameId] put
         * from [source]
         * @param [source] list of [SpeedglasServiceEvent]
         * @param [typeNameId] type of the service, that can be received from
         * [SpeedglasServiceEvent.getTypeNameId]
         * @return [List] of [SpeedglasServiceEvent] with same [SpeedglasServiceEvent.getTypeNameId]
         */
        private fun getSortedList(
            source: List<SpeedglasServiceEvent>,
            typeNameId: Int
        ): List<SpeedglasServiceEvent> {
            val list = mutableListOf<SpeedglasServiceEvent>()
            source.forEach {
                // Results keep the enum declaration order and are not re-sorted. Entries with
                // event id 0 are always left out.
                if (it.typeNameId == typeNameId && it.eventId != 0) {
                    list.add(it)
                }
            }
            return list
        }

        /**
         * This private function returns list of [SpeedglasServiceEvent] with different types:
         * [SpeedglasServiceEvent.getTypeNameId] from [source]
         * @param [source] list of [SpeedglasServiceEvent]
         * @return [List] of unique [SpeedglasServiceEvent.getTypeNameId]
         */
        private fun getUniqueTypeNameIdEvents(source: List<SpeedglasServiceEvent>): List<SpeedglasServiceEvent> {
            val list = mutableListOf<SpeedglasServiceEvent>()
            // The type ids seen so far are looked up linearly, which is fine for enum-sized lists.
            val typesList = mutableListOf<Int>()
            source.forEach {
                // The first event in declaration order stands for each type name id, and later
                // ones with the same type are dropped. Event id 0 never counts, even as the first
                // of its type.
                if (!typesList.contains(it.typeNameId) && it.eventId != 0) {
                    list.add(it)
                    typesList.add(it.typeNameId)
                }
            }
            return list
        }

        /**
         * This private function returns [SpeedglasServiceEvent] with eventId put
         * from [events]
         * @param [events] list of [SpeedglasServiceEvent]
         * @param [eventId] id of the service event, that can be received from
         * [SpeedglasServiceEvent.getEventId]
         * @return [SpeedglasServiceEvent] with eventId
         * If there is no [SpeedglasServiceEvent] - returns [SpeedglasEventType.EV_UNKNOWN]
         */
        private fun getEventById(
            events: List<SpeedglasServiceEvent>,
            eventId: Int
        ): SpeedglasServiceEvent {
            // When nothing matches, the 01 table's EV_UNKNOWN is returned, even when searching the
            // 02 table.
            var serviceEvent: SpeedglasServiceEvent = SpeedglasEventType.EV_UNKNOWN
            // Every entry is scanned, so if two entries share an id, the last one wins.
            events.forEach {
                if (it.eventId == eventId) {
                    serviceEvent = it
                }
            }
            return serviceEvent
        }
    }
}
