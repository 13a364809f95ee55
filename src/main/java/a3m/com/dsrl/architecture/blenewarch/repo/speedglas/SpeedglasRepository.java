/*
 * Implements the repository for one Speedglas device by pairing a Bluetooth data source with a
 * local database source (SpeedglasDataSource). Device commands go straight to the Bluetooth side.
 * Reads and writes of presets, events, projects and sessions run against the database inside
 * Observable.fromCallable, so each one runs lazily and again on every subscription. Some methods
 * join both sides: usage data and service events read or written over Bluetooth are stored as they
 * arrive. From construction on, connection-state changes are mirrored into the injected equipment
 * repository, and two PublishSubjects broadcast created service events and changed projects.
 */
package a3m.com.dsrl.architecture.blenewarch.repo.speedglas;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.speedglas.ISpeedglasBLEDataSource;
import a3m.com.dsrl.architecture.blenewarch.datasource.speedglas.SpeedglasBLEDataSource;
import a3m.com.dsrl.architecture.datasource.SpeedglasDataSource;
import a3m.com.dsrl.ble.command.response.WriteCommandResponse;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse;
import a3m.com.dsrl.ble.command.speedglas.SpeedglasCommands;
import a3m.com.dsrl.db.model.SpeedglasEventModel;
import a3m.com.dsrl.db.model.SpeedglasUsageData;
import a3m.com.dsrl.db.model.SpeedglassPresetModel;
import a3m.com.dsrl.db.model.speedglas.Project;
import a3m.com.dsrl.db.model.speedglas.ProjectSession;

import android.util.Log;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SpeedglasRepository implements ISpeedglasRepository {

    private static final String TAG = SpeedglasRepository.class.getSimpleName();
    /**
     * Serves as the command channel and, through getConnectionManager, as this repository's
     * connection manager.
     */
    private ISpeedglasBLEDataSource speedglasBLEDataSource;

    @Inject
    protected IEquipmentRepository equipmentRepository;

    protected String macAddress;
    protected EquipmentType equipmentType;

    /**
     * Set once by initConnectionObservable; the null check there keeps a second call from
     * subscribing twice.
     */
    private Observable<BLEConnectionState> connectionObservable;

    /**
     * A PublishSubject delivers only to current subscribers, so nothing is replayed to a listener
     * that subscribes later.
     */
    private PublishSubject<SpeedglasEventModel> createEventSubject = PublishSubject.create();
    private PublishSubject<Project> updateProjectSubject = PublishSubject.create();

    @Inject
    IBLEDataSourceManager bleDataSourceManager;

    private SpeedglasDataSource dbDataSource;

    public SpeedglasRepository(SpeedglasBLEDataSource speedglasBLEDataSource, EquipmentType equipmentType){
        // Injection must come first because initConnectionObservable uses equipmentRepository.
        App3M.getInstance().getApplicationComponent().inject(this);
        this.speedglasBLEDataSource = speedglasBLEDataSource;

        this.macAddress = speedglasBLEDataSource.getId();
        this.equipmentType = equipmentType;

        dbDataSource = new SpeedglasDataSource();

        initConnectionObservable();
    }

    public SpeedglasRepository(String macAddress, EquipmentType equipmentType){
        // Runs first because the lines below read bleDataSourceManager, which stays null until
        // injection.
        App3M.getInstance().getApplicationComponent().inject(this);
        this.macAddress = macAddress;
        this.equipmentType = equipmentType;

        // The cast requires the manager to return a Speedglas data source for this address and
        // type; any other type throws ClassCastException here.
        this.speedglasBLEDataSource = (ISpeedglasBLEDataSource) bleDataSourceManager.getDataSource(macAddress, equipmentType);
        dbDataSource = new SpeedglasDataSource();

        initConnectionObservable();
    }

    private void initConnectionObservable(){
        if (connectionObservable == null) {
            connectionObservable = speedglasBLEDataSource.getConnectionObservable();
            // For each state change, builds an update of the equipment record keyed by macAddress
            // and hands it to RxUtil.subscribeIo.
            connectionObservable.subscribe(state -> {
                Observable<Boolean> update = equipmentRepository.updateByConnectionState(state, macAddress);

                // Only READY adds the characteristics write. concatWith starts it after the state
                // update completes, and skips it if the state update errors.
                if (state == BLEConnectionState.READY) {
                    // after the state is stored: both rewrite the whole row
                    update = update.concatWith(equipmentRepository.updateCharacteristics(macAddress, speedglasBLEDataSource.getCharacteristicsMap()));
                }
                RxUtil.subscribeIo(update);
            });
        }
    }

    @Override
    public String getDeviceId() {
        return macAddress;
    }

    @Override
    public EquipmentType getEquipmentType() {
        return equipmentType;
    }

    @Override
    public IConnectionManager getConnectionManager() {
        return this.speedglasBLEDataSource;
    }

    @Override
    public void release() {
        this.speedglasBLEDataSource.disconnect();
    }


    /**
     * Shared by every requestStatusUpdate call; a BehaviorSubject replays the latest status to
     * each new subscriber.
     */
    private BehaviorSubject<SpeedglasSUCmdResponse> statusUpdateSubject;
    private Disposable statusUpdateDisposable;

    @Override
    public Observable<SpeedglasSUCmdResponse> requestStatusUpdate() {
        Log.i(TAG, "request status update");


        // A new subject is created only when none exists or the last one has terminated. Otherwise
        // callers share the live one: two calls in a row return the same subject and start a
        // single device request.
        if (statusUpdateSubject == null || statusUpdateSubject.hasComplete() || statusUpdateSubject.hasThrowable()) {
            statusUpdateSubject = BehaviorSubject.create();
            // The callbacks below read the field at emission time, so they always feed whichever
            // subject is current.
            if (statusUpdateDisposable == null || statusUpdateDisposable.isDisposed()) {
                statusUpdateDisposable = speedglasBLEDataSource.requestStatusUpdate()
                        .subscribe(
                                response -> statusUpdateSubject.onNext(response),
                                e -> statusUpdateSubject.onError(e),
                                () -> statusUpdateSubject.onComplete()
                        );
            }
        }

        return statusUpdateSubject;
    }

    @Override
    public Observable<WriteCommandResponse> setShade(byte shadeLevel) {
        return speedglasBLEDataSource.setShade(shadeLevel);
    }

    @Override
    public Observable<WriteCommandResponse> setSensitivity(byte sensitivityLevel) {
        return speedglasBLEDataSource.setSensitivity(sensitivityLevel);
    }

    @Override
    public Observable<WriteCommandResponse> setDelay(byte delayValue) {
        return speedglasBLEDataSource.setDelay(delayValue);
    }

    @Override
    public Observable<WriteCommandResponse> setColor(byte colorValue) {
        return speedglasBLEDataSource.setColor(colorValue);
    }

    @Override
    public Observable<WriteCommandResponse> setShadeLock(boolean locked) {
        return speedglasBLEDataSource.setShadeLock(locked);
    }

    @Override
    public Observable<UploadPresetResult> uploadPreset(SpeedglassPresetModel preset) {
        // zip emits one result per set of four responses. An error from any write fails the whole
        // upload, and if any write completes without a response, no result is emitted.
        return Observable.zip(
                speedglasBLEDataSource.setShade((byte)preset.getShadeLevel()),
                speedglasBLEDataSource.setDelay((byte)preset.getDelayValue()),
                speedglasBLEDataSource.setSensitivity((byte)preset.getSensitivityLevel()),
                speedglasBLEDataSource.setColor((byte)preset.getColorValue()),
                (shadeResult, delayResult, sensitivityResult, colorResult) -> {
                    UploadPresetResult result = new UploadPresetResult();
                    result.shadeResult = shadeResult;
                    result.delayResult = delayResult;
                    result.sensitivityResult = sensitivityResult;
                    result.colorResult = colorResult;
                    return result;
                }
        );
    }

    @Override
    public Observable<WriteCommandResponse> turnOff() {
        return speedglasBLEDataSource.turnOff();
    }

    @Override
    public Observable<Optional<List<SpeedglassPresetModel>>> getAllPresets() {
        // fromCallable defers the query to subscription time and turns a thrown exception into
        // onError.
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getAllPresets()));
    }

    @Override
    public Observable<Optional<List<SpeedglassPresetModel>>> getPresetsById(String macAddress) {
        // The parameter shadows the field, so presets are looked up for the given address, not for
        // this repository's device.
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getPresetsById(macAddress)));
    }

    @Override
    public Observable<Optional<SpeedglassPresetModel>> getPreset(int presetId) {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getPreset(presetId)));
    }

    @Override
    public Observable<Boolean> savePreset(SpeedglassPresetModel preset) {
        return Observable.fromCallable(() -> {
            dbDataSource.savePreset(preset);
            return true;
        });
    }

    @Override
    public Observable<Boolean> savePresets(List<SpeedglassPresetModel> presetList) {
        return Observable.fromCallable(() -> {
            dbDataSource.savePresets(presetList);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deletePreset(SpeedglassPresetModel preset) {
        // Unlike savePreset, this emits the boolean returned by the database delete instead of a
        // fixed true.
        return Observable.fromCallable(() -> dbDataSource.deletePreset(preset));
    }

    @Override
    public Observable<Boolean> deletePresets(List<SpeedglassPresetModel> presetList) {
        return Observable.fromCallable(() -> {
            dbDataSource.deletePresetList(presetList);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteAllPresets() {
        return Observable.fromCallable(() -> {
            // Deletes only the presets stored under this repository's macAddress.
            dbDataSource.deleteAllPresets(macAddress);
            return true;
        });
    }

    @Override
    public Observable<Optional<SpeedglasUsageData>> requestUsageData() {
        // The connection state is checked when the method is called, not on subscription; an
        // Observable obtained while disconnected keeps reading stored data even after the device
        // becomes ready.
        if (getConnectionManager().getConnectionState() == BLEConnectionState.READY) {
            // Requests the five counters and waits until each has produced a value before
            // combining them.
            return Observable.zip(
                    speedglasBLEDataSource.requestDataById(SpeedglasCommands.DataById.CT_SWITCH_DARK.getCommand()),
                    speedglasBLEDataSource.requestDataById(SpeedglasCommands.DataById.CT_SWITCH_ON.getCommand()),
                    speedglasBLEDataSource.requestDataById(SpeedglasCommands.DataById.T_DARK.getCommand()),
                    speedglasBLEDataSource.requestDataById(SpeedglasCommands.DataById.T_ON.getCommand()),
                    speedglasBLEDataSource.requestDataById(SpeedglasCommands.DataById.T_BLE_ACTIVE.getCommand()),
                    (lightToDarkSwitches, shadeActivations, totalTimeDark, totalTimeOn, totalTimeBluetooth) -> {
                        SpeedglasUsageData usageData = new SpeedglasUsageData();
                        usageData.setEquipmentId(getDeviceId());
                        // The timestamp is taken on the phone at the moment the five replies are
                        // combined.
                        usageData.setTimestamp(System.currentTimeMillis());
                        usageData.setLightToDarkSwitchesCount(lightToDarkSwitches.getValue());
                        usageData.setShadeActivationsCount(shadeActivations.getValue());
                        usageData.setTotalDarkSeconds(totalTimeDark.getValue());
                        usageData.setTotalWorkSeconds(totalTimeOn.getValue());
                        usageData.setTotalBluetoothActiveSeconds(totalTimeBluetooth.getValue());
                        Log.i(TAG, "ble data:" + usageData.toString());

                        // Storing inside the zip function saves every combined reading before it
                        // is emitted.
                        dbDataSource.saveUsageData(usageData);

                        return Optional.Companion.from(usageData);
                    }
            );
        } else {
            // Without a ready connection, falls back to the last stored usage record for this
            // device.
            return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getLastUsageData(getDeviceId())));
        }
    }

    @Override
    public Observable<Boolean> deleteAllUsageData() {
        return Observable.fromCallable(() -> {
            dbDataSource.deleteAllUsageData(macAddress);
            return true;
        });
    }

    @Override
    public Observable<Optional<SpeedglasEventModel>> requestEvent(int cellNumber) {
        // Each maintenance reply becomes an event that is stored and then emitted; the store runs
        // on whatever thread delivers the reply.
        return speedglasBLEDataSource.readMaintenanceData(cellNumber)
                .flatMap(data -> {
                    SpeedglasEventModel event = new SpeedglasEventModel(getDeviceId(), data);
                    dbDataSource.saveServiceEvent(event);
                    return Observable.just(Optional.Companion.from(event));
                });
    }

    @Override
    public void disconnect() {
        // Same effect as release.
        speedglasBLEDataSource.disconnect();
    }

    @Override
    public Observable<SpeedglasEventModel> requestCreateServiceEvent(SpeedglasEventModel event) {
        // Writes the event to the device, then stores it, and finally emits the event itself in
        // place of the save result.
        return speedglasBLEDataSource.writeServiceEvent(event.getCellNumber(), event.getTimestamp(), event.getEvent().getEventId())
                .flatMap(r -> saveEvent(event))
                .flatMap(b -> Observable.just(event))
                .doOnComplete(() -> createEventSubject.onNext(event));
    }

    @Override
    public Observable<WriteCommandResponse> deleteServiceEvent(SpeedglasEventModel event) {
        // The caller's model is cleared at call time, before any subscription, to match the zero
        // timestamp and zero event id written to the cell below.
        event.setTimestamp(0);
        event.setEventId(0);
        return speedglasBLEDataSource.writeServiceEvent(event.getCellNumber(), 0, 0)
                .doOnNext(response -> {
                    // The stored row is updated only after the device answers with a write
                    // response.
                    dbDataSource.updateServiceEvent(event);
                });
    }

    @Override
    public Observable<Optional<List<SpeedglasEventModel>>> getEvents() {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getServiceEvents(macAddress)));
    }

    @Override
    public Observable<Optional<List<SpeedglasEventModel>>> getAllEvents() {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getAllServiceEvents(macAddress)));
    }

    @Override
    public Observable<Boolean> saveEventList(ArrayList<SpeedglasEventModel> eventList) {
        return Observable.fromCallable(() -> {
            dbDataSource.saveServiceEventList(eventList);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteAllEvents() {
        return Observable.fromCallable(() -> {
            dbDataSource.deleteAllServiceEvents(macAddress);
            return true;
        });
    }

    @Override
    public Observable<Boolean> saveEvent(SpeedglasEventModel event) {
        // Emits the database's own result rather than a fixed true.
        return Observable.fromCallable(() -> dbDataSource.saveServiceEvent(event));
    }

    @Override
    public Observable<SpeedglasEventModel> getServiceEventCreatedObservable() {
        return createEventSubject;
    }

    @Override
    public Observable<Boolean> saveProject(Project project) {
        return Observable.fromCallable(() -> dbDataSource.saveProject(project));
    }

    @Override
    public Observable<Boolean> deleteProject(Project project) {
        return Observable.fromCallable(() -> dbDataSource.deleteProject(project));
    }

    @Override
    public Observable<Boolean> updateProject(Project project) {
        return Observable.fromCallable(() -> dbDataSource.updateProject(project));
    }

    @Override
    public Observable<Optional<Project>> getProjectById(int projectId) {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getProjectById(projectId)));
    }

    @Override
    public Observable<Optional<List<Project>>> getAllProjects() {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getAllProjects()));
    }

    @Override
    public Observable<Boolean> saveProjectSession(ProjectSession projectSession) {
        // After a successful save, reloads the parent project by projectId and pushes it to
        // getProjectUpdateObservable subscribers; a failed save pushes nothing.
        return Observable.fromCallable(() -> {
            boolean result = dbDataSource.saveProjectSession(projectSession);
            if (result) {
                Project project = dbDataSource.getProjectById(projectSession.getProjectId());
                updateProjectSubject.onNext(project);
            }
            return result;
        });
    }

    @Override
    public Observable<Boolean> deleteProjectSession(ProjectSession projectSession) {
        // Follows the same pattern as saveProjectSession: the project is reloaded and broadcast
        // only when the delete succeeds.
        return Observable.fromCallable(() -> {
            boolean result = dbDataSource.deleteProjectSession(projectSession);
            if (result) {
                Project project = dbDataSource.getProjectById(projectSession.getProjectId());
                updateProjectSubject.onNext(project);
            }
            return result;
        });
    }

    @Override
    public Observable<Boolean> updateProjectSession(ProjectSession projectSession) {
        // Follows the same pattern as saveProjectSession: the project is reloaded and broadcast
        // only when the update succeeds.
        return Observable.fromCallable(() -> {
            boolean result = dbDataSource.updateProjectSession(projectSession);
            if (result) {
                Project project = dbDataSource.getProjectById(projectSession.getProjectId());
                updateProjectSubject.onNext(project);
            }
            return result;
        });
    }

    @Override
    public Observable<Optional<List<ProjectSession>>> getSessionsBy(String speedglassDeviceId, int sessionLimit) {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getSessionsBy(speedglassDeviceId, sessionLimit)));
    }

    @Override
    public Observable<Optional<List<ProjectSession>>> getSessionsBy(String speedglassDeviceId) {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getSessionsBy(speedglassDeviceId)));
    }

    @Override
    public Observable<Project> getProjectUpdateObservable() {
        return updateProjectSubject;
    }
}
