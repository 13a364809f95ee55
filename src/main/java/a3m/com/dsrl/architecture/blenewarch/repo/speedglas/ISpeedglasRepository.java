/*
 * Declares the repository contract for one Speedglas device. It combines live Bluetooth commands
 * (status, shade, delay, sensitivity, color, shade lock, power off, service-event writes) with
 * stored presets, usage data, service events, projects and project sessions. Every operation
 * except disconnect returns an RxJava Observable, so nothing runs until a caller subscribes. Two
 * streams, getServiceEventCreatedObservable and getProjectUpdateObservable, push changes made
 * through the other methods out to listeners.
 */
package a3m.com.dsrl.architecture.blenewarch.repo.speedglas;

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.ble.command.response.WriteCommandResponse;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse;
import a3m.com.dsrl.db.model.SpeedglasEventModel;
import a3m.com.dsrl.db.model.SpeedglasUsageData;
import a3m.com.dsrl.db.model.SpeedglassPresetModel;
import a3m.com.dsrl.db.model.speedglas.Project;
import a3m.com.dsrl.db.model.speedglas.ProjectSession;

import com.quaranix.csce.core.architecture.model.Optional;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface ISpeedglasRepository extends IBaseRepository {

    /**
     * Bundles the four write responses of uploadPreset, one per device setting;
     * SpeedglasRepository fills all four fields together from a single zipped emission.
     */
    class UploadPresetResult{

        public WriteCommandResponse shadeResult;
        public WriteCommandResponse delayResult;
        public WriteCommandResponse sensitivityResult;
        public WriteCommandResponse colorResult;
    }


    Observable<SpeedglasSUCmdResponse> requestStatusUpdate();

    Observable<WriteCommandResponse> setShade(byte shadeLevel);
    Observable<WriteCommandResponse> setSensitivity(byte sensitivityLevel);
    Observable<WriteCommandResponse> setDelay(byte delayLevel);
    Observable<WriteCommandResponse> setColor(byte colorLevel);
    Observable<WriteCommandResponse> setShadeLock(boolean locked);

    /**
     * Sends the preset's shade, delay, sensitivity and color to the device, and reports the four
     * responses as one result.
     */
    Observable<UploadPresetResult> uploadPreset(SpeedglassPresetModel preset);

    Observable<WriteCommandResponse> turnOff();

    Observable<Optional<List<SpeedglassPresetModel>>> getAllPresets();
    Observable<Optional<List<SpeedglassPresetModel>>> getPresetsById(String macAddress);
    Observable<Optional<SpeedglassPresetModel>> getPreset(int presetId);
    Observable<Boolean> savePreset(SpeedglassPresetModel preset);
    Observable<Boolean> savePresets(List<SpeedglassPresetModel> presetList);
    Observable<Boolean> deletePreset(SpeedglassPresetModel preset);
    Observable<Boolean> deletePresets(List<SpeedglassPresetModel> presetList);
    Observable<Boolean> deleteAllPresets();

    Observable<Optional<SpeedglasUsageData>> requestUsageData();
    Observable<Boolean> deleteAllUsageData();

    /**
     * cellNumber selects the maintenance cell read from the device; the event built from that read
     * is also stored.
     */
    Observable<Optional<SpeedglasEventModel>> requestEvent(int cellNumber);

    void disconnect();

    Observable<SpeedglasEventModel> requestCreateServiceEvent(SpeedglasEventModel event);

    Observable<WriteCommandResponse> deleteServiceEvent(SpeedglasEventModel event);

    Observable<Optional<List<SpeedglasEventModel>>> getEvents();
    Observable<Optional<List<SpeedglasEventModel>>> getAllEvents();
    Observable<Boolean> saveEventList(ArrayList<SpeedglasEventModel> eventList);
    Observable<Boolean> deleteAllEvents();
    Observable<Boolean> saveEvent(SpeedglasEventModel event);

    /**
     * Emits each event after requestCreateServiceEvent finishes writing and storing it; a caller
     * must be subscribed before the write completes to receive it.
     */
    Observable<SpeedglasEventModel> getServiceEventCreatedObservable();

    Observable<Boolean> saveProject(Project project);
    Observable<Boolean> deleteProject(Project project);
    Observable<Boolean> updateProject(Project project);
    Observable<Optional<Project>> getProjectById(int projectId);
    Observable<Optional<List<Project>>> getAllProjects();
    Observable<Boolean> saveProjectSession(ProjectSession projectSession);
    Observable<Boolean> deleteProjectSession(ProjectSession projectSession);
    Observable<Boolean> updateProjectSession(ProjectSession projectSession);
    /**
     * Passes sessionLimit through to the stored-session query; otherwise the same as the overload
     * below.
     */
    Observable<Optional<List<ProjectSession>>> getSessionsBy(String speedglassDeviceId, int sessionLimit);
    Observable<Optional<List<ProjectSession>>> getSessionsBy(String speedglassDeviceId);
    /**
     * Emits the parent project after any project session is saved, updated or deleted
     * successfully.
     */
    Observable<Project> getProjectUpdateObservable();
}
