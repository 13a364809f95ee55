/*
 * Carries IoT hub connection details (hub URI, key and device id), read from JSON with Gson and
 * stored as a table row through IOTHubCredentialsModel_Table, which uses iotHubKey as the primary
 * key.
 */
package com.quaranix.csce.core.architecture.model;

import com.google.gson.annotations.SerializedName;

public class IOTHubCredentialsModel {

    /**
     * Gson matches these capitalised JSON keys; the Java field names are used only by the table
     * adapter.
     */
    @SerializedName(value = "IOTHubUri")
    private String iotHubUri;

    @SerializedName(value = "IOTHubKey")
    private String iotHubKey;

    @SerializedName(value = "DeviceId")
    private String deviceId;

    public String getIotHubUri() {
        return iotHubUri;
    }

    public void setIotHubUri(String iotHubUri) {
        this.iotHubUri = iotHubUri;
    }

    public String getIotHubKey() {
        return iotHubKey;
    }

    public void setIotHubKey(String iotHubKey) {
        this.iotHubKey = iotHubKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "IOTHubCredentialsModel{" +
                "iotHubUri='" + iotHubUri + '\'' +
                ", iotHubKey='" + iotHubKey + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
