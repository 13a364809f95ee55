/*
 * Tracks connectivity, Bluetooth, location, per-device kit hygiene and equipment names, and
 * publishes them as LiveData held on IStatesObservable, so every instance and observer shares one
 * set of values. Construction reads the current connectivity, Bluetooth and location states and
 * posts them. The update methods are then called with new readings and post only when a value
 * changes. The last-posted booleans and the fallback maps live in the companion object, so they
 * are shared across instances, and each new instance resets the booleans.
 */
package com.quaranix.csce.core.architecture.state

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.provider.Settings
import android.util.Log

import com.quaranix.csce.core.architecture.repository.ILoginRepository
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC
import com.quaranix.csce.core.architecture.utils.NetworkUtils
import com.quaranix.csce.core.architecture.utils.PrimitiveUtils
import com.quaranix.csce.core.ui.INavigationHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

class StatesObservable @Inject constructor(
    private val context: Context,
    private val loginRepository: ILoginRepository,
    private val navigationHelper: INavigationHelper,
    private val userProfileUC: IUserProfileUC
) : IStatesObservable {

    init {
        lastConnectionState = NetworkUtils.isConnected(context)
        lastBtState = checkBtEnabled()
        lastLocationState = checkLocationEnabled()
        IStatesObservable.isConnectionEnabled.postValue(lastConnectionState)
        IStatesObservable.isBtEnabled.postValue(lastBtState)
        IStatesObservable.isLocationEnabled.postValue(lastLocationState)
    }

    override fun updateConnectionState(isEnabled: Boolean) {
        // postValue is applied later on the main thread, so the last posted state is kept and
        // compared, including one that is pending.
        if (lastConnectionState == isEnabled) {
            return
        }

        lastConnectionState = isEnabled
        IStatesObservable.isConnectionEnabled.postValue(isEnabled)
        if (isEnabled) {
            Log.i(TAG, "onConnected")
            // Only a change to connected reaches this check; the query runs on an IO thread and
            // its result is delivered on the main thread, where the dialog is opened.
            userProfileUC.noUserLogged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { noUserLogged ->
                    if (noUserLogged) {
                        navigationHelper.callConnectionAvailableDialog(context)
                    }
                }
        }
    }

    override fun updateBluetoothState(isEnabled: Boolean) {
        if (lastBtState == isEnabled) {
            return
        }

        lastBtState = isEnabled
        IStatesObservable.isBtEnabled.postValue(isEnabled)
    }

    override fun updateLocationState(isEnabled: Boolean) {
        if (lastLocationState == isEnabled) {
            return
        }

        lastLocationState = isEnabled
        IStatesObservable.isLocationEnabled.postValue(isEnabled)
    }

    override fun updateKitHygieneState(deviceId: String, isFine: Boolean) {
        var data = IStatesObservable.kitHygieneData.value

        // An unknown device or a null map falls through. Example: with {A=false}, (A, false)
        // returns here, while (A, true) or (B, false) continue.
        if (data?.containsKey(deviceId) == true) {
            val oldData = data[deviceId]
            if (isFine == oldData) {
                return
            }
        }

        // With no map posted yet, the shared companion map is used, so the LiveData then holds
        // that same instance and later calls mutate it in place before reposting.
        data = (data ?: initialHygieneData)
        data[deviceId] = isFine
        Log.i(TAG, "Set hygiene state for $deviceId to fine: $isFine")
        IStatesObservable.kitHygieneData.postValue(data)
    }

    override fun deleteKitHygieneState(deviceId: String) {
        val data = IStatesObservable.kitHygieneData.value
        data?.let { map ->
            map.remove(deviceId)
            // Posts the same map even when deviceId was absent; nothing happens while no map has
            // been posted yet.
            IStatesObservable.kitHygieneData.postValue(map)
        }
    }

    override fun resetKitHygieneReminderStates() {
        val data = IStatesObservable.kitHygieneData.value
        data?.let { map ->
            for (key in map.keys) {
                // Every known device is set back to fine and the map is reposted, even if all
                // entries were already true.
                map[key] = true
            }
            IStatesObservable.kitHygieneData.postValue(map)
        }
    }

    override fun updateEquipmentName(deviceId: String, name: String) {
        var data = IStatesObservable.equipmentNameData.value
        if (data?.containsKey(deviceId) == true) {
            val oldData = data[deviceId]
            if (oldData == name) {
                return
            }
        }
        // Same fallback as for hygiene: the shared companion map becomes the live value on the
        // first update.
        data = (data ?: initialEquipmentNameData)
        data[deviceId] = name
        Log.i(TAG, "change eq name:" + deviceId + " to" + name)
        IStatesObservable.equipmentNameData.postValue(data)
    }

    /**
     * Reads the value already delivered to the LiveData, which can lag a pending postValue that
     * lastLocationState already reflects; the Bluetooth and connection checks below behave the
     * same way.
     */
    override fun isLocationEnabled(): Boolean {
        return PrimitiveUtils.isTrue(IStatesObservable.isLocationEnabled.value)
    }

    override fun isBtEnabled(): Boolean {
        return PrimitiveUtils.isTrue(IStatesObservable.isBtEnabled.value)
    }

    override fun isConnectionEnabled(): Boolean {
        return PrimitiveUtils.isTrue(IStatesObservable.isConnectionEnabled.value)
    }

    override fun getIsBtEnabledData(): LiveData<Boolean> {
        return IStatesObservable.isBtEnabled
    }

    override fun getIsConnectionEnabledData(): LiveData<Boolean> {
        return IStatesObservable.isConnectionEnabled
    }

    override fun getIsLocationEnabledData(): LiveData<Boolean> {
        return IStatesObservable.isLocationEnabled
    }

    override fun getIsKitHygieneFineData(): LiveData<Map<String, Boolean>> {
        return IStatesObservable.kitHygieneData
    }

    override fun getEquipmentNameData(): LiveData<Map<String, String>> {
        return IStatesObservable.equipmentNameData
    }

    private fun checkBtEnabled(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // A device without Bluetooth gives a null adapter and counts as disabled.
        return adapter != null && adapter.isEnabled
    }

    private fun checkLocationEnabled(): Boolean {
        var locationMode = 0

        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        // If the setting is not found, locationMode keeps its initial 0, which equals
        // LOCATION_MODE_OFF, so location is reported as disabled.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    companion object {
        private val TAG = StatesObservable::class.java.simpleName

        /**
         * Shared by all instances and null only until the first instance's init sets them.
         */
        private var lastConnectionState: Boolean? = null
        private var lastBtState: Boolean? = null
        private var lastLocationState: Boolean? = null
        /**
         * Fallback maps used when the LiveData has no value yet; once posted they become the live
         * value and are changed directly.
         */
        private val initialHygieneData = HashMap<String, Boolean>()
        private val initialEquipmentNameData = HashMap<String, String>()
    }
}
