/*
 * Mutable record of a radio station for a device, with its index, frequency, optional title and
 * whether it is on the headset.
 */
package a3m.com.dsrl.db.model

import java.util.Objects

class RadioStationDbData {

    var id: Int = 0
    var deviceId: String? = null
    var stationIndex: Int = 0
    var frequency: Int = 0
    var title: String? = null
    var isSavedToHeadset: Boolean = false

    constructor() {}

    constructor(deviceId: String, stationIndex: Int, frequency: Int) {
        this.deviceId = deviceId
        this.stationIndex = stationIndex
        this.frequency = frequency
    }

    /**
     * Equality needs all six fields to match, id included, so two records that differ only in id
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as RadioStationDbData
        return id == that.id &&
                frequency == that.frequency &&
                stationIndex == that.stationIndex &&
                deviceId == that.deviceId &&
                title == that.title &&
                isSavedToHeadset == that.isSavedToHeadset
    }

    override fun hashCode(): Int {
        // Hashes the same six fields that equals compares, so equal objects hash alike. Changing a
        // field while the object sits in a hash set changes its hash.
        return Objects.hash(id, stationIndex, frequency, deviceId, title, isSavedToHeadset)
    }

}
