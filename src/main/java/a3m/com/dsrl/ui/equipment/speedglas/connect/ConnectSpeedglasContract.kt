/*
 * Declares the contract between the Speedglas connect screen and its presenter. The presenter
 * holds a Model that says what to scan for, drives the View through UIState values and lists of
 * found devices, and reacts to retry, cancel and device-selection events.
 */
package a3m.com.dsrl.ui.equipment.speedglas.connect

import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import com.quaranix.csce.core.architecture.presenter.IModel
import java.util.HashMap

interface ConnectSpeedglasContract {

    /**
     * equipmentType is lateinit, so callers check isEquipmentTypeInitialized before reading it;
     * reading it unset throws.
     */
    class Model{
        lateinit var equipmentType : EquipmentType
        /**
         * Starts empty; its bytes are matched against whatever scanType selects.
         */
        @JvmField
        var deviceFilter : ByteArray = byteArrayOf()
        /**
         * Defaults to scanning by service UUID; MANUFACTURER_DATA switches to matching advertised
         * manufacturer data.
         */
        @JvmField
        var scanType : ScanType = ScanType.SERVICE_UUID
        fun isEquipmentTypeInitialized() : Boolean{
            return this::equipmentType.isInitialized
        }
    }

    interface View {
        fun setUIState(state : UIState)
        fun showNotifyResetSpeedglasDialog()
        fun displayFoundDevices(devices : List<FoundDeviceItem>)
        fun displayAddEquipmentDetails(deviceItem : FoundDeviceItem , deviceData : HashMap<String , String> , equipmentType: EquipmentType)
        fun checkFeatures() : Boolean
        fun close()
    }
    interface Presenter : IBasePresenter<View> , IModel<Model>{

        //Event related to GUI
        fun onRetry()
        fun onCancel()

        fun onFoundDeviceClicked(item : FoundDeviceItem)
    }


    /**
     * States of the connect flow, from INITIAL through searching and connecting to a found,
     * connected or failed outcome.
     */
    enum class UIState{INITIAL, BLE_SEARCHING , BLE_NOT_FOUND , BLE_CONNECTING , BLE_CONNECTED , BLE_CONNECTION_FAILED , BLE_DEVICES_FOUND}
    enum class ScanType{SERVICE_UUID, MANUFACTURER_DATA}
}
