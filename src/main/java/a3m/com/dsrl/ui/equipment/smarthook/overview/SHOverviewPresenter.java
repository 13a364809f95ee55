/*
 * Drives the smart-hook overview screen: once setView supplies a view, lifecycle and device id, it
 * loads the stored equipment and last status together, then follows the connection state. On READY
 * it starts periodic status updates and a one-second timer that shows the elapsed collecting time.
 * On request it exports all events as a CSV file and passes the file's path to the view. View
 * calls run on the main thread, and the shared disposables, timer and handler are torn down on
 * ON_DESTROY, after which the view is null and later callbacks skip it.
 */
package a3m.com.dsrl.ui.equipment.smarthook.overview;

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.db.model.SHEvent;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.db.model.SHUtil;
import a3m.com.dsrl.utils.CSVHelper;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SHOverviewPresenter implements SHOverviewContract.Presenter, LifecycleObserver {
    private final static String TAG = SHOverviewPresenter.class.getSimpleName();
    /**
     * Holds every subscription the presenter starts, so destroyView can cancel them all with one
     * clear call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both injected fields are package-visible so the members injector in this package can assign
     * them; they stay unset until injection runs after construction.
     */
    @Inject CSVHelper csvHelper;
    @Inject IEquipmentRepository equipmentRepository;
    /**
     * Looked up in setView from the model's device id; later calls go through it, so setView must
     * run first.
     */
    private ISHRepository repository;
    private SHOverviewContract.View view;
    private SHOverviewContract.Model model;
    private Timer timer;
    /**
     * Bound to the main looper so timer ticks, which fire on the Timer's own thread, are moved
     * onto the UI thread before they touch the view.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Epoch milliseconds taken from the service; when it is zero or less, no timer is started.
     */
    private long collectingDataStartTime;
    /**
     * Set on the first status update, so the timer is re-initialised from that path only once.
     */
    private boolean statusUpdateReceived = false;

    private Equipment equipment;
    private SHStatusEntry lastStatus;

    @Inject
    public SHOverviewPresenter() {
        Log.i(TAG, "SHOverviewPresenter constructor");
    }

    @Override
    public void setView(SHOverviewContract.View view, Lifecycle lifecycle, SHOverviewContract.Model model) {
        this.view = view;
        // Registering as an observer lets destroyView run on ON_DESTROY of the given lifecycle.
        lifecycle.addObserver(this);
        this.model = model;

        this.repository =  (ISHRepository)RepositoryManager.getRepository(this.model.deviceId, EquipmentType.SMARTHOOK);

        // zip pairs the first equipment result with the first last-status result, so
        // initConnection waits for both lookups.
        RxUtil.subscribeIoMain(
                disposables,
                Observable.zip(
                        equipmentRepository.getEquipment(this.repository.getDeviceId()),
                        this.repository.getLastStatusEntry(),
                        (opEq, opStatus)  -> {
                            EqResult result = new EqResult();
                            // An Optional that is not a Value leaves its field null; a null status
                            // is skipped on READY until an update arrives.
                            if(opEq instanceof Optional.Value){
                                result.eq = ((Optional.Value<Equipment>)opEq).getValue();
                            }
                            if(opStatus instanceof Optional.Value){
                                result.status = ((Optional.Value<SHStatusEntry>)opStatus).getValue();
                            }
                            return result;
                        }
                ),
                r -> {
                    this.equipment = r.eq;
                    this.lastStatus = r.status;
                    initConnection();
                },
                e -> {
                    Log.e(TAG, "get equipment error:" + e.getMessage(), e);
                    if(this.view != null){
                        this.view.close();
                    }
                }
        );
    }

    private void initConnection() {
        Log.i(TAG, "init connection");
        RxUtil.subscribeIoMain(
                disposables,
                repository.getConnectionManager().getConnectionObservable(),
                state -> {
                    Log.i(TAG, "connection state:" + String.valueOf(state));
                    // Only these three states are handled and any other is ignored; DISCONNECTED
                    // is the last case, so it needs no break.
                    switch (state){
                        case CONNECTING:
                            view.displayConnectingState();
                            break;
                        case READY:
                            // Each READY restarts the timer, cancelling the old one inside, and
                            // subscribes to status updates. It then shows the cached status at
                            // once, so the view is not blank until the first update.
                            initCollectingDataTimer();
                            initStatusUpdates();
                            if(lastStatus != null){
                                view.updateStatus(lastStatus);
                            }
                            break;
                        case DISCONNECTED:
                            view.displayDisconnectedState();
                    }
                },
                e -> {
                    Log.e(TAG, "init connection error:" + e.getMessage(), e);
                    if(view != null){
                        view.displayDisconnectedState();
                    }
                }
        );
    }

    private void initStatusUpdates() {
        Log.i(TAG, "init status updates");
        RxUtil.subscribeIoMain(
                disposables,
                repository.scheduleStatusUpdate((short) 1),
                (lastStatus) -> {
                    Log.i(TAG, "status update received");
                    this.lastStatus = lastStatus;
                    if(this.lastStatus != null) {
                        view.updateStatus(this.lastStatus);
                    }

                    // The first update reads the start time again; if it was zero at READY and no
                    // timer started, the timer can start now.
                    if(!statusUpdateReceived) {
                        statusUpdateReceived = true;
                        initCollectingDataTimer();
                    }
                },
                e -> {
                    Log.e(TAG, "get status update error:" + e.getMessage(), e);
                }
        );
    }

    @Override
    public void onExportRequested() {
        // Events are read on the io scheduler, while conversion and file writing run on the main
        // thread after observeOn.
        Observable<List<SHEvent>> allStatusEntries = repository.getAllEventsWithConnectionInfo();

        disposables.add(
                allStatusEntries
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                statusEntriesList -> {
                                    List<String[]> convertedItems = convertEventsIntoCSVFormat(statusEntriesList);
                                    File csv = csvHelper.writeCsvFile(
                                            convertedItems,
                                            SHUtil.getHeaders()
                                    );
                                    view.sendCSVToMail(csv.getAbsolutePath());
                                },
                                throwable -> throwable.printStackTrace()
                        )
        );
    }

    @Override
    public String getId() {
        return equipment.getId();
    }

    /**
     * Builds one row per event, in input order: the event type comes first, followed by the status
     * columns when a status exists and yields any. For example, a status giving {a, b} yields
     * {type, a, b}, while an event without a status yields {type} alone.
     */
    private List<String[]> convertEventsIntoCSVFormat(List<SHEvent> statusEntriesList) {
        Log.i(TAG, "convert count:" + statusEntriesList.size());
        List<String[]> result = new ArrayList<>();
        for (int i = 0; i < statusEntriesList.size(); i++) {
            SHEvent event = statusEntriesList.get(i);
            String[] eventInfoArray = new String[]{String.valueOf(event.getType())};
            SHStatusEntry status = event.getStatusEntry();

            String[] statusInfoArray = new String[0];
            if (status != null){
                statusInfoArray = status.convertSelfIntoCSVFormat();
            }

            if(statusInfoArray.length > 0) {
                // copyOf grows the one-element array, padding it with nulls that arraycopy then
                // overwrites from index 1 onward.
                String[] merged = Arrays.copyOf(eventInfoArray, eventInfoArray.length + statusInfoArray.length);
                System.arraycopy(statusInfoArray, 0, merged, eventInfoArray.length, statusInfoArray.length);
                result.add(merged);
            }else{
                result.add(eventInfoArray);
            }
        }

        return result;
    }

    /**
     * Maps each status entry to its own CSV row, without an event-type column.
     */
    private List<String[]> convertItemsIntoCSVFormat(List<SHStatusEntry> statusEntriesList) {
        List<String[]> result = new ArrayList<>();
        for (SHStatusEntry status:
                statusEntriesList) {
            result.add(status.convertSelfIntoCSVFormat());
        }

        return result;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyView(){
        // Drops ticks already posted to the main thread; setting view to null below also makes any
        // tick posted later do nothing.
        handler.removeCallbacksAndMessages(null);
        clearTimer();
        // clear cancels the subscriptions but keeps the container usable, unlike dispose.
        disposables.clear();
        view = null;
    }

    /**
     * Takes the device's last connection time as the start of collecting; when it is not positive,
     * nothing is scheduled and any existing timer is left as it is.
     */
    private void initCollectingDataTimer(){
        this.collectingDataStartTime = SmartHookService.getLastConnectionTime(this.model.deviceId);

        Log.i(TAG, "collecting data start time:" + collectingDataStartTime);
        if(this.collectingDataStartTime > 0){
            if(this.timer != null){
                this.timer.cancel();
            }

            // Ticks start at once and repeat every 1000 ms; cancelling the previous timer first
            // keeps only one timer running.
            this.timer = new Timer();
            this.timer.schedule(
                    createTimerTask(),
                    0,
                    1000
            );
        }

    }

    private TimerTask createTimerTask(){
        return new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    if(view != null){
                        // While the service still has a status update scheduled, the elapsed time
                        // is refreshed; otherwise the timer stops itself and the view shows the
                        // disconnected state.
                        if(SmartHookService.statusUpdateScheduled(model.deviceId)) {
                            view.updateCollectingTime(getTimePassed(collectingDataStartTime));
                        }else{
                            clearTimer();
                            view.displayDisconnectedState();
                        }
                    }
                });
            }
        };
    }

    private void clearTimer(){
        if(this.timer == null){
            return;
        }

        this.timer.cancel();
        // purge removes cancelled tasks from the queue; setting the field to null marks that no
        // timer is running, so a second call returns early.
        this.timer.purge();
        this.timer = null;
    }

    /**
     * Formats the whole seconds elapsed since startTime: 00:SS under a minute, MM:SS under an
     * hour, otherwise HH:MM:SS. For 3725 s, hours = 1 and the rest is 125, so minutes = 2 and
     * seconds = 5, giving 01:02:05; 75 s gives 01:15.
     */
    private String getTimePassed(long startTime){
        int timePassed = (int)((System.currentTimeMillis() - startTime) / 1000);

        String result;

        if(timePassed < 60){
            result = "00:" + String.format(Locale.getDefault(), "%02d", timePassed);
        }else if(timePassed < 3600){
            int minutes =  timePassed / 60;
            result = String.format(Locale.getDefault(), "%02d", minutes) + ":" + String.format(Locale.getDefault(), "%02d", timePassed - minutes * 60);
        }else{
            int hours = timePassed / 3600;

            timePassed = timePassed - hours * 3600;

            int minutes =  timePassed / 60;

            result = String.format(Locale.getDefault(), "%02d", hours)
                    + ":"
                    + String.format(Locale.getDefault(), "%02d", minutes)
                    + ":"
                    + String.format(Locale.getDefault(), "%02d", timePassed - minutes * 60);
        }

        return result;
    }

    /**
     * Carries the two zipped lookup results to the subscriber; either field stays null when its
     * lookup returned no value.
     */
    public static class EqResult{
        public Equipment eq;
        public SHStatusEntry status;
    }
}
