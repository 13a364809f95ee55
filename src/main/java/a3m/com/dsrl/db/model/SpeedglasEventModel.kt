/*
 * Holds one Speedglas maintenance or service event for a piece of equipment keyed by a MAC
 * address, filled either from maintenance data or from a service event with its own timestamp and
 * cell number.
 */
package a3m.com.dsrl.db.model

import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasMaintenanceData

class SpeedglasEventModel {
    var equipmentId : String? = null
    var eventId : Int = 0
    var event: SpeedglasServiceEvent? = null
    var timestamp : Int = 0
    var cellNumber : Int = 0

    constructor()

    /**
     * Copies only the numeric id and leaves event null.
     */
    constructor(macAddress : String, data: SpeedglasMaintenanceData){
        equipmentId = macAddress
        eventId  = data.eventId
        timestamp = data.timestamp
        cellNumber = data.cellNumber
    }

    constructor(macAddress: String, e: SpeedglasServiceEvent, ts: Int, cellNumber: Int) {
        this.equipmentId = macAddress
        this.eventId = e.eventId
        this.event = e
        this.timestamp = ts
        this.cellNumber = cellNumber
    }

    /**
     * Prints eventId under the label "event" and leaves out the event object.
     */
    override fun toString(): String {
        return "SpeedglasEventModel{" +
                "equipmentId='" + equipmentId + '\'' +
                ", event=" + eventId +
                ", timestamp=" + timestamp +
                ", cellNumber=" + cellNumber +
                '}'
    }
}
