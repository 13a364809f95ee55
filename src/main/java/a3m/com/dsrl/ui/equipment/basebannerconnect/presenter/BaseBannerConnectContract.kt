/*
 * Contract that pairs a view showing a banner for one discovered device and its type with a
 * presenter that starts scanning and validates equipment.
 */
package a3m.com.dsrl.ui.equipment.basebannerconnect.presenter

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.polidea.rxandroidble2.scan.ScanResult

interface BaseBannerConnectContract {
    interface View {
        fun showBannerEquipmentDiscovery(equipmentType: EquipmentType, scanResult: ScanResult)
    }

    interface Presenter {
        fun startScanAndValidateEquipments()
    }
}
