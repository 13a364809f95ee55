/*
 * Turns log entries into MaintenanceUsage records for the IoT envelope. Every record from one
 * converter is tagged with the same equipment's peripheral id and device type id, while the
 * timestamps, category id and payload come from each entry. convertList applies convert to each
 * entry in order.
 */
package a3m.com.dsrl.iot.models.converters;

import a3m.com.dsrl.db.model.ILogEntry;
import a3m.com.dsrl.iot.models.IotMessageWrapper;
import a3m.com.dsrl.iot.models.IotMessageWrapper.MaintenanceUsage;
import a3m.com.dsrl.utils.EquipmentTypeHelper;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LogEntry2IotFormatConverter {
    /**
     * Fixed per converter, so all records it produces share this equipment's identity.
     */
    private Equipment equipment;

    public LogEntry2IotFormatConverter(Equipment equipment) {
        this.equipment = equipment;
    }

    /**
     * @param logEntry ILogEntry used as converter base
     * @return Transformed into IoT protocol format
     */

    public <T extends ILogEntry> MaintenanceUsage convert(T logEntry) {
        MaintenanceUsage maintenanceUsage = new MaintenanceUsage();

        // Resolves the type id from equipment.getType() through EquipmentTypeHelper. This is a
        // different helper method from the one the equipment block uses.
        int deviceTypeId = EquipmentTypeHelper.getEquipmentType(equipment.getType()).getDeviceTypeId();

        maintenanceUsage.setDeviceUuid(equipment.getPeripheralDeviceId());
        // Stored as decimal text, so a type id of 7 becomes "7".
        maintenanceUsage.setDeviceTypeId(String.valueOf(deviceTypeId));
        maintenanceUsage.setTimestampSeconds(logEntry.getTimestampSeconds());
        // The nanoseconds field comes from the entry's millisecond value, so 250 ms gives
        // 250000000 ns. The seconds field is taken straight from the entry.
        maintenanceUsage.setTimestampNanos(TimeUnit.MILLISECONDS.toNanos(logEntry.getTimestampMillis()));
        maintenanceUsage.setEventId(logEntry.getCategoryId());
        // The entry's payload bytes become a single LogPayload holding the text from
        // ByteUtil.toReversedHex, so each record has exactly one payload entry.
        maintenanceUsage.setPayload(new IotMessageWrapper.LogPayload(ByteUtil.toReversedHex(logEntry.getPayload())));
        return maintenanceUsage;
    }

    /**
     * The result has the same size and order as the input, and an empty input gives an empty list.
     * A null input list throws when the loop starts.
     */
    public <T extends ILogEntry> List<MaintenanceUsage> convertList(List<T> toMaintenanceUsageList) {
        List<MaintenanceUsage> fromMaintenanceUsageList = new ArrayList<>();

        for (T entry : toMaintenanceUsageList) {
            fromMaintenanceUsageList.add(convert(entry));
        }

        return fromMaintenanceUsageList;
    }
}
