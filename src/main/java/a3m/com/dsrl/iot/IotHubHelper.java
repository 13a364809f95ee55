/*
 * Sends equipment log entries to an Azure IoT hub as JSON events over HTTPS and writes a full copy
 * to a per-equipment log file. sendMessage opens the shared DeviceClient on first use from the
 * credentials in the config repository. It then splits the entries into chunks, has
 * getIotMessageWrapper wrap each chunk with equipment info, the last device location and the
 * current time, and queues each chunk as an async event. Delivery results come back later on
 * FileUploadStatusCallBack, which maps hub status codes onto the caller's IotHubCallback.
 * Exceptions during setup, building, queuing or file writing are returned as a message string
 * rather than thrown.
 */
package a3m.com.dsrl.iot;

import a3m.com.dsrl.architecture.datasource.DBDataSource;
import a3m.com.dsrl.architecture.repository.ILocationRepository;
import a3m.com.dsrl.db.model.ILogEntry;
import a3m.com.dsrl.iot.models.IotMessageWrapper;
import a3m.com.dsrl.iot.models.converters.LogEntry2IotFormatConverter;
import a3m.com.dsrl.utils.FileHelper;

import android.util.Log;

import com.google.gson.Gson;
import com.microsoft.azure.sdk.iot.device.DeviceClient;
import com.microsoft.azure.sdk.iot.device.IotHubClientProtocol;
import com.microsoft.azure.sdk.iot.device.IotHubEventCallback;
import com.microsoft.azure.sdk.iot.device.IotHubStatusCode;
import com.microsoft.azure.sdk.iot.device.Message;
import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IotHubHelper {

    public static final String TAG = "IotHubHelper";
    public static final IotHubClientProtocol clientProtocol = IotHubClientProtocol.HTTPS;
    private final Gson gson;
    private final DBDataSource dbDataSource;
    private final IConfigRepository configRepository;
    private final ILocationRepository locationRepository;
    private final IEquipmentDatasource equipmentDatasource;

    private final FileHelper fileHelper;
    /**
     * Stays null until initClient finds stored credentials and opens a client; after that the same
     * client serves every later sendMessage call on this helper.
     */
    private DeviceClient deviceClient;

    /**
     * Used as the largest number of log entries per message, not as a byte count: 2500 entries
     * give chunks of 1000, 1000 and 500.
     */
    public static final int MAX_MESSAGE_SIZE_BYTES = 1000;

    public IotHubHelper(IEquipmentDatasource equipmentDatasource, IConfigRepository configRepository, ILocationRepository locationRepository, Gson gson, FileHelper fileHelper) {
        this.gson = gson;
        this.dbDataSource = new DBDataSource();
        this.configRepository = configRepository;
        this.locationRepository = locationRepository;
        this.fileHelper = fileHelper;
        this.equipmentDatasource = equipmentDatasource;
    }

    /**
     * With no stored credentials this returns quietly and leaves deviceClient null. The field is
     * set only after open succeeds, so an exception from the constructor or open leaves it null
     * and propagates to sendMessage.
     */
    private void initClient() throws Exception {
        IOTHubCredentialsModel iotHubCredentialsModel = configRepository.getIotHubConnectionInfo();
        if (iotHubCredentialsModel != null) {
            String connectionString = DeviceUtil.generateIotHubConnectionString(iotHubCredentialsModel);
            DeviceClient client = new DeviceClient(connectionString, clientProtocol);
            client.open();
            deviceClient = client;
        }
    }

    <T extends ILogEntry> String sendMessage(final String equipmentId, final List<T> entries, IotHubCallback callback) {
        try {
            // init and open device client
            if (deviceClient == null) {
                Log.e(TAG, "sendMessage failed. Device client was not initialized");
                initClient();
            }

            // create messages
            final int numberOfMessages = Math.max(1, (entries.size() + MAX_MESSAGE_SIZE_BYTES - 1) / MAX_MESSAGE_SIZE_BYTES);
            List<Message> messages = new ArrayList<>(numberOfMessages);
            for (int i = 0; i < numberOfMessages; i++) {
                int firstElementInList = i * MAX_MESSAGE_SIZE_BYTES;
                // Caps the last chunk at the end of the list, e.g. chunk 1 of 1500 entries covers
                // indices 1000 to 1499.
                int endIndexExclusive = Math.min(entries.size(), firstElementInList + MAX_MESSAGE_SIZE_BYTES);
                // Each chunk gets its own wrapper, so equipment, location and timestamp are looked
                // up again for every message.
                IotMessageWrapper iotMessageWrapper = getIotMessageWrapper(equipmentId, entries.subList(firstElementInList, endIndexExclusive));
                String jsonMessage = gson.toJson(iotMessageWrapper);
                messages.add(new Message(jsonMessage));
            }

            // send messages
            for (Message msg : messages) {
                // Queuing returns before delivery. Each message carries its own status callback,
                // so the caller may get several onSuccess or onError calls for one sendMessage.
                deviceClient.sendEventAsync(msg, new FileUploadStatusCallBack(callback), this);
            }
            // The file copy holds all entries in one unchunked wrapper and is written right after
            // queuing, without waiting for any delivery result.
            saveToFile(equipmentId, entries);
        } catch (Exception e) {
            // Any exception skips the remaining steps, and its localized message is returned in
            // place of null.
            return e.getLocalizedMessage();
        }
        return null;
    }

    private <T extends ILogEntry> void saveToFile(String equipmentId, List<T> entries) {
        IotMessageWrapper iotMessageWrapper = getIotMessageWrapper(equipmentId, entries);
        String json = gson.toJson(iotMessageWrapper);
        fileHelper.writeJsonToLogFile(equipmentId, json);
    }

    private <T extends ILogEntry> IotMessageWrapper getIotMessageWrapper(String equipmentId, List<T> entries) {
        IotMessageWrapper messageWrapper = new IotMessageWrapper();
        Equipment equipment = equipmentDatasource.getEquipment(equipmentId);
        messageWrapper.setEquipmentInfoHolder(equipment, locationRepository.getLastDeviceLocation());
        LogEntry2IotFormatConverter log2IotFormatConverter = new LogEntry2IotFormatConverter(equipment);
        long currentTimeMillis = System.currentTimeMillis();
        // Both values come from the same wall-clock milliseconds, so the nanosecond value has only
        // millisecond precision: 1500 ms gives 1500000000 ns and 1 s, with the seconds truncated.
        final long nanoTime = TimeUnit.MILLISECONDS.toNanos(currentTimeMillis);
        final long second = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis);
        messageWrapper.setDatetimeNanos(nanoTime);
        messageWrapper.setDatetimeSeconds(second);
        IotMessageWrapper.DataHolder data = new IotMessageWrapper.DataHolder();
        // An empty list still gets an empty DataHolder attached.
        if (entries.size() > 0) {
            data.addMaintenanceUsageItems(log2IotFormatConverter.convertList(entries));
        }
        messageWrapper.setData(data);
        return messageWrapper;
    }

    /**
     * Receives one result per sent message. UNAUTHORIZED is reported only for the hub's
     * UNAUTHORIZED status, and every other failure, including a null status, as OTHER.
     */
    public interface IotHubCallback {
        void onSuccess();

        void onError(ErrorReason errorReason);

        enum ErrorReason {UNAUTHORIZED, OTHER}
    }

    protected class FileUploadStatusCallBack implements IotHubEventCallback {
        private final IotHubCallback callback;

        FileUploadStatusCallBack(IotHubCallback callback) {
            this.callback = callback;
        }

        @Override
        public void execute(IotHubStatusCode status, Object context) {
            if (status != null) {
                Log.d("UploadStatusCallBack", "Status: " + status.name());
                // OK and OK_EMPTY both count as success.
                if (IotHubStatusCode.OK.equals(status) || IotHubStatusCode.OK_EMPTY.equals(status)) {
                    callback.onSuccess();
                } else if (IotHubStatusCode.UNAUTHORIZED.equals(status)) {
                    callback.onError(IotHubCallback.ErrorReason.UNAUTHORIZED);
                } else {
                    callback.onError(IotHubCallback.ErrorReason.OTHER);
                }
            } else {
                Log.d("UploadStatusCallBack", "Status: status is null");
                callback.onError(IotHubCallback.ErrorReason.OTHER);
            }
        }
    }
}
