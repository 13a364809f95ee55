/*
 * Declares shared observable states for connection, location and Bluetooth, plus per-equipment
 * hygiene flags and names, with methods to read, update and observe each.
 */
package com.quaranix.csce.core.architecture.state;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import java.util.Map;

public interface IStatesObservable {

    /**
     * Interface fields are implicitly public static final, so these LiveData holders are single
     * process-wide objects shared by every implementation and every caller. The final applies only
     * to the reference, not to the value each holder carries.
     */
    MutableLiveData<Boolean> isLocationEnabled = new MutableLiveData<>();
    MutableLiveData<Boolean> isConnectionEnabled = new MutableLiveData<>();
    MutableLiveData<Boolean> isBtEnabled = new MutableLiveData<>();
    MutableLiveData<Map<String, Boolean>> kitHygieneData = new MutableLiveData<>();
    MutableLiveData<Map<String, String>> equipmentNameData = new MutableLiveData<>();

    boolean isConnectionEnabled();

    void updateConnectionState(boolean connectionState);

    LiveData<Boolean> getIsConnectionEnabledData();

    boolean isLocationEnabled();

    void updateLocationState(boolean locationState);

    LiveData<Boolean> getIsLocationEnabledData();

    boolean isBtEnabled();

    void updateBluetoothState(boolean bluetoothState);

    LiveData<Boolean> getIsBtEnabledData();

    void updateKitHygieneState(String equipmentId, boolean reminderState);

    void deleteKitHygieneState(String equipmentId);

    void resetKitHygieneReminderStates();

    LiveData<Map<String, Boolean>> getIsKitHygieneFineData();

    void updateEquipmentName(String equipmentId, String name);

    LiveData<Map<String, String>> getEquipmentNameData();



}
