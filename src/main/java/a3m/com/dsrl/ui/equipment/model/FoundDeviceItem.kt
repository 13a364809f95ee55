/*
 * Holds one device found by a Bluetooth LE scan (MAC address as id, name, a 0 to 4 signal bucket,
 * manufacturer-specific bytes) and can pass between Android components as a Parcelable. The
 * ScanResult constructor maps the scan data in, signalLevelIcon turns the bucket into a drawable,
 * and equals and hashCode are hand-written so the byte array counts by content. writeToParcel and
 * CREATOR must keep the same field order.
 */
package a3m.com.dsrl.ui.equipment.model

import a3m.com.dsrl.R
import android.net.wifi.WifiManager
import android.os.Parcel
import android.os.Parcelable
import com.polidea.rxandroidble2.scan.ScanResult
import com.quaranix.csce.core.architecture.model.Constants
import java.util.Arrays
import java.util.Objects

data class FoundDeviceItem(var id: String? = null, var name: String? = null, var signalLevel: Int = 0,
                           var activeTagValue: ByteArray? = null)
    : Parcelable {
    /**
     * WifiManager.calculateSignalLevel with 5 levels buckets the RSSI into 0 to 4, the range
     * signalLevelIcon expects; the byte array is whatever the scan record holds under the
     * configured manufacturer id, possibly null.
     */
    constructor(scanResult: ScanResult): this(
            scanResult.bleDevice.macAddress,
            scanResult.bleDevice.name,
            WifiManager.calculateSignalLevel(scanResult.rssi, 5),
            scanResult.scanRecord.getManufacturerSpecificData(Constants.DEVICE_MANUFACTURED_DATA_ID)
    )

    constructor(id: String?, name: String?, signalLevel: Int)
            : this(id, name, signalLevel, null as ByteArray?)

    val signalLevelIcon
        get() = when (signalLevel) {
            1 -> R.drawable.ic_signal_1
            2 -> R.drawable.ic_signal_2
            3 -> R.drawable.ic_signal_3
            4 -> R.drawable.ic_signal_4
            else -> R.drawable.ic_signal_0
        }

    /**
     * Overridden because the generated data-class equals compares arrays by reference;
     * Arrays.equals makes items with equal tag bytes, or both null, equal, and hashCode mixes in
     * Arrays.hashCode to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FoundDeviceItem?
        return signalLevel == that!!.signalLevel &&
                id == that.id &&
                name == that.name &&
                Arrays.equals(activeTagValue, that.activeTagValue)
    }

    override fun hashCode(): Int {
        return 31 * Objects.hash(id, name, signalLevel) + Arrays.hashCode(activeTagValue)
    }

    override fun toString(): String {
        return "FoundDeviceItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", signalLevel=" + signalLevel +
                ", activeTagValue=" + Arrays.toString(activeTagValue) +
                '}'
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(signalLevel)
        dest.writeByteArray(activeTagValue)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FoundDeviceItem> = object : Parcelable.Creator<FoundDeviceItem> {
            // Reads in the order writeToParcel wrote: string, string, int, byte array;
            // createByteArray gives null back when null was written.
            override fun createFromParcel(source: Parcel) =
                    FoundDeviceItem(source.readString(), source.readString(), source.readInt(),
                            source.createByteArray())

            override fun newArray(size: Int): Array<FoundDeviceItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
