/*
 * Turns hook status data into display and event data. Status flags are reduced to tied and fall
 * states, and stored entries become a timestamp-keyed TreeMap of typed events. groupEventList then
 * merges runs of same-typed map entries in the map's ascending key order. generateEvents walks
 * entries in list order and asks createEvents for the transitions between each pair. The remaining
 * helpers map state codes to colors, strings and drawable or string resource ids; those that
 * resolve text or colors read App3M.instance.
 */
package a3m.com.dsrl.db.model

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import a3m.com.dsrl.ble.command.smarthook.response.SHSUCmdResponse
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import java.util.Date
import java.util.TreeMap

object SHUtil {
    private val TAG = SHUtil::class.java.simpleName

    /**
     * Gate state codes read by getGateStatusIconID and getGateStatusStringID; any other value is
     * treated as unknown there.
     */
    const val GATE_STATE_OPEN = 0
    const val GATE_STATE_CLOSED = 1

    /**
     * Chart event types: 0 to 3 have a color and a title, while 4 and 5 are only assigned in the
     * gate branch of createSortedEventMap.
     */
    const val EVENT_TYPE_TIED_OFF = 0
    const val EVENT_TYPE_NOT_TIED_OFF = 1
    const val EVENT_TYPE_FALL = 2
    const val EVENT_TYPE_NO_DATA = 3
    const val EVENT_TYPE_GATE_OPEN = 4
    const val EVENT_TYPE_GATE_CLOSED = 5

    /**
     * SAFE is 1 and NOT_SAFE is 0, matching the raw 0/1 flags in status entries, which lets
     * createSortedEventMap compare safeSh1 and safeSh2 directly against TIED_STATE_SAFE.
     */
    const val TIED_STATE_SAFE = 1
    const val TIED_STATE_NOT_SAFE = 0

    const val FALL_DETECTED_STATE = 1
    const val NO_FALL_DETECTED_STATE = 0

    const val ANCHORED_STATE_SENSED = 1
    const val ANCHORED_STATE_NO_SENSED = 0

    @JvmStatic
    fun getTiedStatus(entry: SHStatusEntry): Int {
        var tiedState = TIED_STATE_NOT_SAFE
        if (entry.safeSh1 == 1 || entry.safeSh2 == 1)
            tiedState = TIED_STATE_SAFE


        return tiedState
    }

    @JvmStatic
    fun getFallStatus(entry: SHStatusEntry): Int {
        var fallState = NO_FALL_DETECTED_STATE
        if (entry.fallDetectedSh1 == 1 || entry.fallDetectedSh2 == 1)
            fallState = FALL_DETECTED_STATE

        return fallState
    }

    fun getTiedStatus(suResponse: SHSUCmdResponse): Int {
        var tiedState = TIED_STATE_NOT_SAFE
        if (suResponse.safeSh1 == 1 || suResponse.safeSh2 == 1)
            tiedState = TIED_STATE_SAFE


        return tiedState
    }

    fun getFallStatus(suResponse: SHSUCmdResponse): Int {
        var fallState = NO_FALL_DETECTED_STATE
        if (suResponse.fallDetectedSh1 == 1 || suResponse.fallDetectedSh2 == 1)
            fallState = FALL_DETECTED_STATE

        return fallState
    }


    @JvmStatic
    fun getColorByType(type: Int): Int {
        // Resolves an actual color int rather than a resource id. Gate types 4 and 5 and any
        // unknown value fall through to black.
        when (type) {
            EVENT_TYPE_TIED_OFF -> return ContextCompat.getColor(App3M.instance, R.color.blue_bar)
            EVENT_TYPE_NOT_TIED_OFF -> return ContextCompat.getColor(App3M.instance, R.color.orange_30)
            EVENT_TYPE_FALL -> return ContextCompat.getColor(App3M.instance, R.color.red_alert)
            EVENT_TYPE_NO_DATA -> return ContextCompat.getColor(App3M.instance, R.color.grey_line)
            else -> return ContextCompat.getColor(App3M.instance, R.color.black)
        }
    }

    @JvmStatic
    fun getEventTitleByType(type: Int): String {
        // Gate types and unknown values return an empty string.
        var eventTitle = ""
        when (type) {
            EVENT_TYPE_TIED_OFF -> eventTitle = App3M.instance.resources.getString(R.string.sh_event_type_tied_off_title)
            EVENT_TYPE_NOT_TIED_OFF -> eventTitle = App3M.instance.resources.getString(R.string.sh_event_type_not_tied_off_title)
            EVENT_TYPE_FALL -> eventTitle = App3M.instance.resources.getString(R.string.sh_event_type_fall_detected_title)
            EVENT_TYPE_NO_DATA -> eventTitle = App3M.instance.resources.getString(R.string.sh_event_type_no_data_title)
        }

        return eventTitle
    }

    @JvmStatic
    fun getUsageTitleByPosition(type: Int): String {
        var usageTitle = ""
        // Positions 0 to 3 select the four usage rows in that order; any other position yields an
        // empty string.
        when (type) {
            0 -> usageTitle = App3M.instance.resources.getString(R.string.sh_usage_tie_off_count)
            1 -> usageTitle = App3M.instance.resources.getString(R.string.sh_usage_gate_cycle_count)
            2 -> usageTitle = App3M.instance.resources.getString(R.string.sh_usage_avg_time_off)
            3 -> usageTitle = App3M.instance.resources.getString(R.string.sh_usage_total_time_off)
        }

        return usageTitle
    }


    @JvmStatic
    fun getTieOffTimeUnit(): String {
        return App3M.instance.resources.getString(R.string.sh_usage_time_unit)
    }


    /**
     * Builds the chart map from disconnect events and status entries, keyed by timestamp and
     * sorted ascending by TreeMap. Each key holds a single-event list. Both input lists can be
     * mutated: one element may be removed from onOffEvents or statusEntries, and fall events are
     * appended to listFallEvent. pieType chooses how an entry is classified, and hook chooses hook
     * 1, hook 2, or 0 for both combined.
     */
    @JvmStatic
    fun createSortedEventMap(
        onOffEvents: MutableList<SHEvent>,
        statusEntries: MutableList<SHStatusEntry>,
        listFallEvent: MutableList<SHEvent>?,
        startTimestamp: Long,
        endTimestamp: Long,
        pieType: Int,
        hook: Int,
        currentDate: Date?
    ): TreeMap<Long, List<SHEvent>> {
        val eventsByTimestamp = TreeMap<Long, List<SHEvent>>()

        // When the first status entry and the first on/off event are both before the window and
        // that event is a disconnect, only the later of the two is kept. Example with start 200:
        // disconnect at 100 and status at 150 removes the disconnect (100 <= 150); disconnect at
        // 180 removes the status entry instead.
        if (statusEntries.size > 0 && (statusEntries[0].timestamp < startTimestamp) && onOffEvents.size > 0 && onOffEvents[0].type == SHEvent.EVENT_TYPE_DISCONNECTED) {
            if (onOffEvents[0].timestamp < startTimestamp) {

                val disconnectEvent = onOffEvents[0]
                val shChargeState = statusEntries[0]
                if (disconnectEvent.timestamp <= shChargeState.timestamp) {
                    onOffEvents.remove(disconnectEvent)
                } else
                    statusEntries.remove(shChargeState)
            }
        }

        // Ends up holding the device id of the last status entry with a nonzero timestamp. If
        // there is none, it holds the last disconnect's id. It stamps the trailing current-time
        // marker.
        var deviceIdPlaceHolder = ""

        // Every disconnect becomes a NO_DATA marker at its own timestamp, and other on/off event
        // types are ignored. A status entry with the same timestamp later replaces the marker,
        // because keys are unique.
        for (connectionEvent in onOffEvents) {
            if (connectionEvent.type == SHEvent.EVENT_TYPE_DISCONNECTED) {
                deviceIdPlaceHolder = connectionEvent.deviceId?:""
                val emptyEvent = SHEvent()
                emptyEvent.apply {
                    deviceId = connectionEvent.deviceId
                    timestamp = connectionEvent.timestamp
                    type = EVENT_TYPE_NO_DATA
                }
                eventsByTimestamp[emptyEvent.timestamp] = mutableListOf(emptyEvent)
            }
        }


        for (event in statusEntries) {

            val listLocalEvents = ArrayList<SHEvent>()

            val taggedEvent: SHEvent

            // Entries without a timestamp are dropped before they can update the placeholder id or
            // produce a fall event.
            if (event.timestamp == 0L)
                continue
            deviceIdPlaceHolder = event.deviceId?:""

            taggedEvent = SHEvent()

            with(taggedEvent) {
                deviceId = event.deviceId
                timestamp = event.timestamp
            }
            // For FALL and NO_DATA, for gate types with hook 0, or for an unmatched pieType or
            // hook, taggedEvent keeps whatever type SHEvent() starts with. Example: pieType
            // TIED_OFF, hook 1, safeSh1 = 0 and safeSh2 = 1 gives NOT_TIED_OFF, because only hook
            // 1 is read.
            when (pieType) {
                EVENT_TYPE_TIED_OFF, EVENT_TYPE_NOT_TIED_OFF -> when (hook) {
                    0 -> taggedEvent.type = if (getTiedStatus(event) == TIED_STATE_SAFE) EVENT_TYPE_TIED_OFF else EVENT_TYPE_NOT_TIED_OFF
                    1 -> taggedEvent.type = if (event.safeSh1 == TIED_STATE_SAFE) EVENT_TYPE_TIED_OFF else EVENT_TYPE_NOT_TIED_OFF
                    2 -> taggedEvent.type = if (event.safeSh2 == TIED_STATE_SAFE) EVENT_TYPE_TIED_OFF else EVENT_TYPE_NOT_TIED_OFF
                }
                EVENT_TYPE_FALL -> {
                }
                EVENT_TYPE_NO_DATA -> {
                }
                EVENT_TYPE_GATE_CLOSED, EVENT_TYPE_GATE_OPEN -> when (hook) {
                    0 -> {
                    }
                    1 -> taggedEvent.type = if (event.gateClosedSh1 == 1) EVENT_TYPE_GATE_CLOSED else EVENT_TYPE_GATE_OPEN
                    2 -> taggedEvent.type = if (event.gateClosedSh2 == 1) EVENT_TYPE_GATE_CLOSED else EVENT_TYPE_GATE_OPEN
                }
            }

            listLocalEvents.add(taggedEvent)

            // Overwrites any list already at this timestamp, so the last entry with a given
            // timestamp wins.
            eventsByTimestamp[taggedEvent.timestamp] = listLocalEvents

            // Fall events are collected for every entry regardless of pieType and hook, one per
            // entry where either hook reports a fall, and only when the caller supplies a list.
            if (listFallEvent != null) {
                if (getFallStatus(event) == FALL_DETECTED_STATE) {
                    val fallEvent = SHEvent()
                    with(fallEvent) {
                        deviceId = event.deviceId
                        timestamp = event.timestamp
                        type = EVENT_TYPE_FALL
                    }
                    listFallEvent.add(fallEvent)
                }
            }

        }
        // The current-time NO_DATA marker is added only when currentDate lies strictly between the
        // bounds. With a null date, or a time equal to either bound, nothing is added.
        if (currentDate != null && currentDate.time > startTimestamp && currentDate.time < endTimestamp) {

            val emptyEvent = SHEvent()
            emptyEvent.apply {
                deviceId = deviceIdPlaceHolder
                timestamp = currentDate.time
                type = EVENT_TYPE_NO_DATA
            }
            eventsByTimestamp[emptyEvent.timestamp] = mutableListOf(emptyEvent)
        }
        return eventsByTimestamp
    }

    /**
     * @return - list of events found between consecutive status entries
     */
    @JvmStatic
    fun generateEvents(shStatusEntries: List<SHStatusEntry>?): List<SHEvent> {
        // Null or empty input gives an empty list. A single entry also gives none, since
        // comparison starts at the second element.
        if (shStatusEntries == null || shStatusEntries.isEmpty())
            return emptyList()

        val result = mutableListOf<SHEvent>()
        //start comparing 1 and 2 , then 2 and 3
        //if equals, go deeper

        var prev : SHStatusEntry = shStatusEntries[0]
        // prev advances even when sessions differ, so the first entry of a new session becomes the
        // baseline for the next pair. Example: A(s1), B(s2), C(s2) skips A-B and compares B-C.
        // Zero-timestamp entries never become prev.
        for (i in 1 until shStatusEntries.size) {
            val current: SHStatusEntry = shStatusEntries[i]
            //skip entries without a timestamp
            if (current.timestamp == 0L) continue
            //only compare entries from the same connection session
            if (TextUtils.equals(prev.connectionSessionId, current.connectionSessionId)) {
                result.addAll(createEvents(prev, current))
            }
            //remember current entry as the previous one
            prev = current
        }

        return result
    }

    /**
     * Checks each rule independently, so one pair can yield several events, appended in the fixed
     * order of the checks below; null input yields an empty list. Entries with index 1 are treated
     * as the first entry: some rules report the current state there instead of a transition, and
     * suppress the transition form to avoid a duplicate.
     */
    private fun createEvents(prev: SHStatusEntry?, current: SHStatusEntry?): List<SHEvent> {
        val result = mutableListOf<SHEvent>()

        if (prev != null && current != null) {
            //got BLE connected event from SH #1
            if (current.bleConnectedSh1 == 1 && prev.bleConnectedSh1 == 0 && current.index != 1) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_TO_HOOK_CONNECTED)
                event.statusEntry = current
                result.add(event)
            }
            //got connected state on the first entry for SH #1
            if (current.index == 1 && current.bleConnectedSh1 == 1) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_TO_HOOK_CONNECTED)
                event.statusEntry = current
                result.add(event)
            }

            //got disconnected event from SH #1
            if (current.bleConnectedSh1 == 0 && prev.bleConnectedSh1 == 1) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_TO_HOOK_DISCONNECTED)
                event.statusEntry = current
                result.add(event)
            }

            //got safe event from SH #1
            if (current.safeSh1 == 1 && prev.safeSh1 == 0) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_1_TIE_OFF)
                event.statusEntry = current
                result.add(event)
            }
            //got untied event from SH #1
            if (current.safeSh1 == 0 && prev.safeSh1 == 1) {
                Log.i(TAG, "found untie event h1")
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_1_UNTIE)
                event.statusEntry = current
                result.add(event)
            }

            //got gate open event from SH #1
            if (current.gateClosedSh1 == 0 && prev.gateClosedSh1 == 1) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_1_GATE_OPENED)
                event.statusEntry = current
                result.add(event)
            }

            //got anchored event from SH #1
            if (current.anchoredSh1 != prev.anchoredSh1) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_1_ANCHOR_STATE_CHANGE)
                event.statusEntry = current
                result.add(event)
            }

            //got safe event from SH #2
            if (current.safeSh2 == 1 && prev.safeSh2 == 0) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_2_TIE_OFF)
                event.statusEntry = current
                result.add(event)
            }

            //got untied event from SH #2
            if (current.safeSh2 == 0 && prev.safeSh2 == 1) {
                Log.i(TAG, "found untie event h2")
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_2_UNTIE)
                event.statusEntry = current
                result.add(event)
            }

            //got gate open event from SH #2
            if (current.gateClosedSh2 == 0 && prev.gateClosedSh2 == 1) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_2_GATE_OPENED)
                event.statusEntry = current
                result.add(event)
            }

            //got anchored event from SH #2
            if (current.anchoredSh2 != prev.anchoredSh2) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_2_ANCHOR_STATE_CHANGE)
                event.statusEntry = current
                result.add(event)
            }
            //got fall event from either SH
            if ((current.fallDetectedSh1 == 1 && prev.fallDetectedSh1 == 0) || current.fallDetectedSh2 == 1 && prev.fallDetectedSh2 == 0) {
                if (current.index != 1) {// first entry is handled below
                    val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_FALL_OCCURRED)
                    event.statusEntry = current
                    result.add(event)
                }
            }

            //got fall state on the first entry
            if (current.index == 1 && (current.fallDetectedSh1 == 1 || current.fallDetectedSh2 == 1)) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_FALL_DETECT_ACTIVE_AT_CONNECTION)
                event.statusEntry = current
                result.add(event)
            }

            //got battery status change from SH#1
            if ((current.batteryStatusSh1 == 2 && prev.batteryStatusSh1 == 1) || current.batteryStatusSh1 == 3 && prev.batteryStatusSh1 == 1) {
                if (current.index != 1) {//do not show event for "1" state
                    val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_1_LOW_BATTERY)
                    event.statusEntry = current
                    result.add(event)
                }
            }
            // A first entry already at 2 or 3 is reported whatever prev holds, covering the case
            // the transition rule skips for index 1.
            if (current.index == 1 && (current.batteryStatusSh1 == 2 || current.batteryStatusSh1 == 3)) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_1_LOW_BATTERY)
                event.statusEntry = current
                result.add(event)
            }

            //got battery status change from SH#2
            if ((current.batteryStatusSh2 == 2 && prev.batteryStatusSh2 == 1) || current.batteryStatusSh2 == 3 && prev.batteryStatusSh2 == 1) {
                if (current.index != 1) {//do not show event for "1" state
                    val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_2_LOW_BATTERY)
                    event.statusEntry = current
                    result.add(event)
                }
            }

            if (current.index == 1 && (current.batteryStatusSh2 == 2 || current.batteryStatusSh2 == 3)) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_2_LOW_BATTERY)
                event.statusEntry = current
                result.add(event)
            }

            //Got Error Code event
            if ((current.errorCode1 == 1 && prev.errorCode1 == 0)) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_1_ERROR)
                event.statusEntry = current
                result.add(event)
            }

            //Got Error Code on the previous first entry
            if ((prev.index == 1 && prev.errorCode1 == 1)) {
                val event = SHEvent(prev.deviceId, prev.timestamp, SHEvent.EVENT_TYPE_HOOK_1_ERROR)
                event.statusEntry = prev
                result.add(event)
            }

            //Got Error Code event
            if ((current.errorCode2 == 1 && prev.errorCode2 == 0)) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_2_ERROR)
                event.statusEntry = current
                result.add(event)
            }

            //Got Error Code on the previous first entry
            if ((prev.index == 1 && prev.errorCode2 == 1)) {
                val event = SHEvent(prev.deviceId, prev.timestamp, SHEvent.EVENT_TYPE_HOOK_2_ERROR)
                event.statusEntry = prev
                result.add(event)
            }

            //got gate closed event from SH #1
            if (current.gateClosedSh1 == 1 && prev.gateClosedSh1 == 0) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_1_GATE_CLOSED)
                event.statusEntry = current
                result.add(event)
            }

            //got gate closed event from SH #2
            if (current.gateClosedSh2 == 1 && prev.gateClosedSh2 == 0) {
                val event = SHEvent(current.deviceId, current.timestamp, SHEvent.EVENT_TYPE_HOOK_2_GATE_CLOSED)
                event.statusEntry = current
                result.add(event)
            }

        }
        return result
    }


    @JvmStatic
    fun getHeaders(): Array<String> {
        // Seventeen column titles: event code, timestamp and device id, then the same seven flag
        // columns for hook 1 and then for hook 2.
        return arrayOf(
                "Event code",
                "timestamp",
                "Device Id",
                "Fall Detected SH1",
                "Gate Closed SH1",
                "Anchored SH1",
                "Safe SH1",
                "Battery Status SH1",
                "Error Code SH1",
                "BLE connected SH1",
                "Fall Detected SH2",
                "Gate Closed SH2",
                "Anchored SH2",
                "Safe SH2",
                "Battery Status SH2",
                "Error Code SH2",
                "BLE connected SH2"
        )
    }

    /**
     * One run of consecutive map entries sharing the type of their first event. startTime comes
     * from the run's first entry, and listOfEventList keeps each entry's list in ascending
     * timestamp order.
     */
    class GroupedEvent {
        @JvmField var startTime: Long = 0
        @JvmField var type: Int = 0
        @JvmField var listOfEventList = mutableListOf<List<SHEvent>>()
    }

    /**
     * Plain holder pairing status entries with their events; it has no logic of its own.
     */
    class SHStatesData {
        @JvmField var shStatusEntries = mutableListOf<SHStatusEntry>()
        @JvmField var shEvents = mutableListOf<SHEvent>()
    }


    @JvmStatic
    fun groupEventList(sortedEventMap: TreeMap<Long, List<SHEvent>>): List<GroupedEvent> {
        val result = mutableListOf<GroupedEvent>()
        for (entry in sortedEventMap.entries) {
            val last = result.getLast()
            //pick type and check AFTER list is populated
            val lastType: Int = last?.type ?: -1
            val newType = entry.value[0].type
            if (last == null || newType != lastType) {
                result.add(createUIEvent(entry))
            } else last.listOfEventList.add(entry.value)
        }
        return result
    }

    /**
     * Returns null for a null or empty list, so the caller can treat "no group yet" uniformly.
     */
    private fun List<GroupedEvent>?.getLast(): GroupedEvent? {
        return if (this == null || this.isEmpty()) null
        else this[this.size - 1]
    }


    /**
     * Seeds a group from one map entry, taking type and start time from the entry's first event.
     */
    private fun createUIEvent(entry: MutableMap.MutableEntry<Long, List<SHEvent>>): GroupedEvent {
        val uiEvent = GroupedEvent()
        uiEvent.type = entry.value[0].type
        uiEvent.startTime = entry.value[0].timestamp
        uiEvent.listOfEventList.add(entry.value)
        return uiEvent
    }

    @JvmStatic
    fun getGateStatusIconID(gateStat: Int): Int {
        return when (gateStat) {
            GATE_STATE_OPEN -> R.drawable.ic_caution_sh
            GATE_STATE_CLOSED -> R.drawable.ic_affirmation_green_sh
            else -> R.drawable.ic_affirmation_white_sh
        }
    }

    @JvmStatic
    fun getGateStatusStringID(gateStat: Int): Int {
        return when (gateStat) {
            GATE_STATE_OPEN -> R.string.sh_gate_status_open
            GATE_STATE_CLOSED -> R.string.sh_gate_status_closed
            else -> R.string.sh_gate_status_unknown
        }
    }

    @JvmStatic
    fun getTiedStatusBGColorID(status: Int): Int {
        return when (status) {
            TIED_STATE_SAFE -> R.color.green_affirmation
            TIED_STATE_NOT_SAFE -> R.color.orange_42
            else -> R.color.transparent
        }
    }

    @JvmStatic
    fun getTiedStatusIconID(status: Int): Int {
        // Every value except NOT_SAFE, including unknown codes, gets the affirmation icon, whereas
        // getTiedStatusIconIDAlt gives unknown codes a separate fallback.
        return if (status == TIED_STATE_NOT_SAFE) R.drawable.ic_caution_white_sh else R.drawable.ic_affirmation_white_sh
    }


    @JvmStatic
    fun getTiedStatusIconIDAlt(status: Int): Int {
        return when (status) {
            TIED_STATE_NOT_SAFE -> R.drawable.ic_caution_sh
            TIED_STATE_SAFE -> R.drawable.ic_affirmation_green_sh
            else -> R.drawable.ic_affirmation_white_sh
        }
    }

    @JvmStatic
    fun getTiedStatusStringID(tyedStat: Int): Int {
        return when (tyedStat) {
            TIED_STATE_NOT_SAFE -> R.string.sh_tied_status_cancel
            TIED_STATE_SAFE -> R.string.sh_tied_status_ok
            else -> R.string.sh_tied_status_unknown
        }
    }

    fun getAnchorStatusIconID(status: Int): Int {
        return when (status) {
            ANCHORED_STATE_NO_SENSED -> R.drawable.ic_caution_sh
            ANCHORED_STATE_SENSED -> R.drawable.ic_affirmation_green_sh
            else -> R.drawable.ic_affirmation_white_sh
        }
    }

    fun getAnchorStatusStringID(anchorState: Int): Int {
        return when (anchorState) {
            ANCHORED_STATE_NO_SENSED -> R.string.sh_anchor_status_cancel
            ANCHORED_STATE_SENSED -> R.string.sh_anchor_status_ok
            else -> R.string.sh_anchor_status_unknown
        }
    }

}
