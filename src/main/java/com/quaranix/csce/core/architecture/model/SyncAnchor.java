/*
 * Holds the state of one SyncAnchor table row, keyed by equipmentId, which SyncAnchor_Table copies
 * to and from SQLite columns. The fields are plain values set through setters. DBFlow's
 * BaseRXModel supplies the persistence operations.
 */
package com.quaranix.csce.core.architecture.model;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

public class SyncAnchor extends BaseRXModel {
    /**
     * Primary key of the row. Updates, deletes and exists in SyncAnchor_Table all match on this
     * value, so two anchors with the same id refer to one row.
     */
    private String equipmentId;

    private long lastUploadedLogEntryTimestampSec;

    private long lastSyncTimeStamp;

    private int syncCount;

    /**
     * Stored as INTEGER 1 or 0, and a NULL or missing column reads back as false.
     */
    private boolean lastSyncSuccessful;

    private String errorMsg;

    /**
     * Required by SyncAnchor_Table.newInstance, which creates an empty object before
     * loadFromCursor fills every field.
     */
    public SyncAnchor() {

    }

    public SyncAnchor(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setLastUploadedLogEntryTimestampSec(long lastUploadedLogEntryTimestampSec) {
        this.lastUploadedLogEntryTimestampSec = lastUploadedLogEntryTimestampSec;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public long getLastUploadedLogEntryTimestampSec() {
        return lastUploadedLogEntryTimestampSec;
    }

    public long getLastSyncTimeStamp() {
        return lastSyncTimeStamp;
    }

    public void setLastSyncTimeStamp(long lastSyncTimeStamp) {
        this.lastSyncTimeStamp = lastSyncTimeStamp;
    }

    public int getSyncCount() {
        return syncCount;
    }

    public void setSyncCount(int syncCount) {
        this.syncCount = syncCount;
    }

    public boolean isLastSyncSuccessful() {
        return lastSyncSuccessful;
    }

    public void setLastSyncSuccessful(boolean lastSyncSuccessful) {
        this.lastSyncSuccessful = lastSyncSuccessful;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
