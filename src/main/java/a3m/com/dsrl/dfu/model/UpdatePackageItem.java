package a3m.com.dsrl.dfu.model;

/**
 * A firmware update package as listed by the firmware update API, stored per device in the
 * UpdatePackageItem table.
 */
public class UpdatePackageItem {

    private int id;

    public String deviceId;

    public boolean isRelevant;

    public int packageId;

    public String modelNumber;

    public String firmwareVersion;

    public String fileName;

    public int size;

    public String releaseDate;

    public String minAppVersion;

    public String minHardwareVersion;

    public boolean isOptional;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isOptional() {
        return isOptional;
    }
}
