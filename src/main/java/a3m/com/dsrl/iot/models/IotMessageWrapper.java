/*
 * Models the JSON envelope for an IoT upload, with Gson writing each field under the key in its
 * annotation. A message carries project and protocol strings, a pair of seconds and nanoseconds
 * timestamps, an equipment block and a data block. The data block collects MaintenanceUsage
 * records, and each record holds a list of LogPayload strings. The equipment block is built from
 * an Equipment and an optional DeviceLocation, with rules that depend on the device type for the
 * name, location and auxiliary id. Timestamps, equipment and data stay unset until their setters
 * run, so callers fill the envelope step by step before serializing it.
 */
package a3m.com.dsrl.iot.models;

import a3m.com.dsrl.db.model.DeviceLocation;
import a3m.com.dsrl.utils.EquipmentTypeHelper;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IotMessageWrapper {
    @SerializedName("project")
    private String project;

    @SerializedName("protocol")
    private String protocol;

    /**
     * Stays 0 unless setDatetimeSeconds is called, because no constructor assigns it.
     */
    @SerializedName("datetime_s")
    private long datetimeSeconds;

    /**
     * Stays 0 unless set, like datetimeSeconds; the two are kept as separate fields and are not
     * combined here.
     */
    @SerializedName("datetime_ns")
    private long datetimeNanos;

    /**
     * Null until setEquipmentInfoHolder runs, because the holder can only be built from an
     * Equipment and no setter accepts a ready-made holder.
     */
    @SerializedName("equipment")
    private EquipmentInfoHolder equipmentInfoHolder;

    /**
     * Null until setData is called; the envelope never creates a DataHolder itself.
     */
    @SerializedName("data")
    private DataHolder data;

    /**
     * Gson fills an object made with this no-arg constructor, so these two defaults survive
     * deserialization whenever the JSON lacks "project" or "protocol".
     */
    public IotMessageWrapper() {
        this.project = "ceapp";
        this.protocol = "1.0";
    }

    public IotMessageWrapper(String project, String protocol) {
        this.project = project;
        this.protocol = protocol;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public long getDatetimeSeconds() {
        return datetimeSeconds;
    }

    public void setDatetimeSeconds(long datetimeSeconds) {
        this.datetimeSeconds = datetimeSeconds;
    }

    public long getDatetimeNanos() {
        return datetimeNanos;
    }

    public void setDatetimeNanos(long datetimeNanos) {
        this.datetimeNanos = datetimeNanos;
    }

    public DataHolder getData() {
        return data;
    }

    public void setData(DataHolder data) {
        this.data = data;
    }

    public EquipmentInfoHolder getEquipmentInfoHolder() {
        return equipmentInfoHolder;
    }

    /**
     * Replaces any earlier holder with a fresh one. The equipment must be non-null because the
     * holder's constructor reads it at once, while deviceLocation may be null and then leaves the
     * GPS fields unset.
     */
    public void setEquipmentInfoHolder(Equipment equipment, DeviceLocation deviceLocation) {
        this.equipmentInfoHolder = new EquipmentInfoHolder(equipment, deviceLocation);
    }

    /**
     * The list stays null until the first add, so a DataHolder that never receives items has no
     * usage list to serialize.
     */
    public static class DataHolder{
        // maintenance_usage
        @SerializedName("maintenance_usage")
        private List<MaintenanceUsage> maintenanceUsage;

        /**
         * Creates the list on first use and then appends in the given order, so repeated calls
         * build up records instead of replacing them. A null items list makes ArrayList.addAll
         * throw a NullPointerException.
         */
        public void addMaintenanceUsageItems(List<MaintenanceUsage> items) {
            if (this.maintenanceUsage == null) {
                this.maintenanceUsage = new ArrayList<>();
            }
            this.maintenanceUsage.addAll(items);
        }
    }

    public static class EquipmentInfoHolder {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("name")
        private String name;
        @SerializedName("serial")
        private String serial;
        @SerializedName("device_type_id")
        private int deviceTypeId;
        @SerializedName("location")
        private String location;
        @SerializedName("model")
        private String model;
        @SerializedName("auxiliary_id1")
        private String auxiliaryId1;
        @SerializedName("gps")
        private String gps;
        @SerializedName("gps_last_dt")
        private String gpsLastDt;

        /**
         * Copies the plain equipment fields first, then lets the resolved device type id override
         * name, location or auxiliary id. The id is computed before the branches because both
         * comparisons depend on it.
         */
        EquipmentInfoHolder(Equipment equipment, DeviceLocation deviceLocation) {
            this.uuid = equipment.getPeripheralDeviceId();
            this.serial = equipment.getSerial();
            this.name = equipment.getName();
            this.deviceTypeId = EquipmentTypeHelper.getEquipmentTypeId(equipment);
            this.location = equipment.getLocation();
            this.model = equipment.getModel();
            // For a SMARTHOOK a null or empty location (TextUtils.isEmpty covers both) becomes the
            // literal "Unknown", so that type never sends a blank location.
            if(deviceTypeId == EquipmentType.SMARTHOOK.getDeviceTypeId()) {
                if(TextUtils.isEmpty(equipment.getLocation())) 
                    location = "Unknown";
            } else if(deviceTypeId == EquipmentType.DSRL.getDeviceTypeId()) {
                this.name = equipment.getNameUserDefined();
                this.auxiliaryId1 = equipment.getName();
            }
            // Without a device location both gps and gpsLastDt remain null.
            if(deviceLocation != null){
                // Example, always with '.' decimals: latitude 12.3456789, longitude -1.5, accuracy
                // 4.6 give " 12.345679,-1.500000,5", including the leading space.
                this.gps = String.format(Locale.US," %.6f,%.6f,%.0f",deviceLocation.getLatitude(),deviceLocation.getLongitude(),deviceLocation.getAccuracy());
                // Divides the millisecond timestamp by 1000, dropping the fraction, and narrows it
                // to int before turning it into text. For example, 123456789 ms becomes "123456".
                this.gpsLastDt = String.valueOf( (int) (deviceLocation.getTimestamp()/1000));
            }
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(int deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getGpsLastDt() {
            return gpsLastDt;
        }

        public void setGpsLastDt(String gpsLastDt) {
            this.gpsLastDt = gpsLastDt;
        }
    }

    /**
     * One usage record. Unlike the equipment block, it carries the device type id as a String.
     */
    public static class MaintenanceUsage {

        @SerializedName("m_u_id")
        private int eventId;

        @SerializedName("device_type_id")
        private String deviceTypeId;

        /**
         * The JSON key here is the upper-case "UUID", not the lower-case "uuid" used in the
         * equipment block.
         */
        @SerializedName("UUID")
        private String deviceUuid;

        @SerializedName("timestamp_s")
        private long timestampSeconds;

        @SerializedName("timestamp_ns")
        private long timestampNanos;

        /**
         * Serialized under "data" inside each record, separate from the envelope's own "data" key.
         */
        @SerializedName("data")
        private List<LogPayload> payloadList;

        /**
         * Creating the list here lets setPayload append without a null check.
         */
        public MaintenanceUsage() {
            payloadList = new ArrayList<>();
        }

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public String getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(String deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public String getDeviceUuid() {
            return deviceUuid;
        }

        public void setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        public long getTimestampSeconds() {
            return timestampSeconds;
        }

        public void setTimestampSeconds(long timestampSeconds) {
            this.timestampSeconds = timestampSeconds;
        }

        public long getTimestampNanos() {
            return timestampNanos;
        }

        public void setTimestampNanos(long timestampNanos) {
            this.timestampNanos = timestampNanos;
        }

        /**
         * Despite its name this appends: calling it twice leaves two payload entries, in call
         * order.
         */
        public void setPayload(LogPayload payload) {
            this.payloadList.add(payload);
        }
    }

    /**
     * Wraps one string so that each payload serializes as an object with a "value" key.
     */
    public static class LogPayload {
        @SerializedName("value")
        private String value;

        public LogPayload(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
