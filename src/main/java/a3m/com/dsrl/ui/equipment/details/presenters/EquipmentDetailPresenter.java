/*
 * Drives the equipment detail screen. When a view attaches, it looks up the device's DSRL
 * repository, loads the stored Equipment record on an IO thread and pushes its fields to the view
 * on the main thread. Once a record arrives, it follows the device's connection state. On READY it
 * saves a new last-connected time and requests a status report, whose values are copied into the
 * cached model and shown. Every subscription goes into one container, which detachView clears.
 */
package a3m.com.dsrl.ui.equipment.details.presenters;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.utils.EquipmentTypeHelper;

import android.util.Log;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EquipmentDetailPresenter implements IEquipmentDetailContract.Presenter {
    private static final String TAG = EquipmentDetailPresenter.class.getSimpleName();

    /**
     * Assigned by field injection after construction; it is package-visible so the members
     * injector in this package can write it.
     */
    @Inject
    IEquipmentRepository equipmentRepository;
    /**
     * Holds every subscription made here, including the nested connection subscription, so
     * detachView cancels all of them in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private IEquipmentDetailContract.View view;
    /**
     * Null until the repository emits a Value; after that the connection and status callbacks
     * change it in place, and updateLastConnectedDate writes it back.
     */
    private Equipment cachedModel;
    /**
     * Chosen per device id in attachView and cast to IDSRLRepository; it supplies the connection
     * observable and the status requests.
     */
    private IDSRLRepository dsrlRepository;

    /**
     * No-argument constructor so Dagger can build the presenter; the repository field is filled in
     * afterwards.
     */
    @Inject
    EquipmentDetailPresenter() {
    }

    @Override
    public void attachView(IEquipmentDetailContract.View view) {
        this.view = view;
        // Must be set before getEquipmentFromDb runs, because the load callback subscribes to this
        // repository's connection observable.
        dsrlRepository = (IDSRLRepository) RepositoryManager.getRepository(view.getDeviceId(), EquipmentType.DSRL);
        getEquipmentFromDb(view.getDeviceId());
    }

    @Override
    public void detachView(IEquipmentDetailContract.View view) {
        this.view = null;
        // clear() disposes pending loads, saves and the connection subscription but leaves the
        // container usable, so a later attachView can add new subscriptions.
        disposables.clear();
    }

    @Override
    public void onDetailsRequestedClicked() {
        if (view != null) {
            view.showBrakeEventDialog();
        }
    }

    @Override
    public void onDetailsNotFoundRequestedClicked() {
        if (view != null) {
            view.showDeviceNotAvailableDialog();
        }
    }

    /**
     * The repository emits an Optional. A Value starts the UI update and the connection watch, any
     * other Optional is ignored, and an error shows the not-available state if a view is attached.
     */
    private void getEquipmentFromDb(String deviceId) {
        disposables.add(
                equipmentRepository.getEquipment(deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(optional -> {
                            if (optional instanceof Optional.Value) {
                                cachedModel = ((Optional.Value<Equipment>)optional).getValue();

                                // Stored fields are shown first; the status then reads unknown
                                // until the connection reaches READY.
                                updateEquipmentUi();

                                if(view != null) {
                                    view.showEquipmentStatusUnknown();
                                }

                                // The connection subscription is added to the same container, so
                                // detachView ends it together with the load.
                                disposables.add(dsrlRepository.getConnectionManager().getConnectionObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(state -> {
                                            // States other than these three are ignored.
                                            switch (state) {
                                            case CONNECTING:
                                                Log.i(TAG, "DeviceStateObserver onConnecting: ");
                                                view.showEquipmentStatusUnknown();
                                                break;
                                            case READY:
                                                Log.i(TAG, "DeviceStateObserver onConnection Ready");
                                                // The connected flag is set before
                                                // updateLastConnectedDate, so the record it saves
                                                // already carries it.
                                                cachedModel.setConnected(true);
                                                updateLastConnectedDate();
                                                requestStatusUpdates();
                                                break;
                                            case DISCONNECTED:
                                                Log.e(TAG, "DeviceStateObserver onConnection Disconnected:");
                                                cachedModel.setConnected(false);
                                                view.showConnectionMissingDialog();
                                                break;
                                            }
                                        }));
                            }
                        }, e -> {
                            if (view != null) {
                                view.showDeviceNotAvailable();
                            }
                        })
        );
    }

    /**
     * One timestamp is used for both the saved record and the view, so the two match. The view
     * changes only after the save succeeds; a failed save only prints the stack trace.
     */
    private void updateLastConnectedDate() {
        long currentTimeMillis = System.currentTimeMillis();
        cachedModel.setLastConnectedTimestamp(currentTimeMillis);
        disposables.add(equipmentRepository.updateEquipment(cachedModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (view != null) {
                        view.updateLastConnectionView(currentTimeMillis);
                    }
                }, Throwable::printStackTrace));
    }

    private void updateEquipmentUi() {
        if (view != null) {
            view.updateSerialNumber(cachedModel.getSerial());
            // The stored name is mapped through EquipmentTypeHelper, and the resulting type's
            // toString is shown rather than the raw name.
            view.updateModelName(EquipmentTypeHelper.getEquipmentType(cachedModel.getName()).toString());
            view.updateModelNumber(cachedModel.getModel());
            view.updateLastConnectionView(cachedModel.getLastConnectedTimestamp());
        }
    }

    private void requestStatusUpdates() {
        // The request runs on an IO thread and its response is handled on the main thread; a
        // failure is only logged.
        disposables.add(
                dsrlRepository.requestStatusUpdate((short) 2)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> {
                            // The response is dropped if the view has detached or no model is
                            // cached.
                            if (cachedModel != null && view != null) {
                                cachedModel.setMaintenanceRequired(response.getMaintenanceRequired());
                                view.updateMaintenanceRequired(cachedModel.getMaintenanceRequired());

                                cachedModel.setBatteryStatus(response.getBatteryStatus());
                                view.updateBatteryStatus(cachedModel.getBatteryStatus());

                                // The error and module codes are stored on the model; only the
                                // error code is later shown, and only through the maintenance
                                // branch below.
                                cachedModel.setStatusErrorCode1(response.getErrorCode1());
                                cachedModel.setStatusErrorCode2(response.getErrorCode2());
                                cachedModel.setStatusModuleCode1(response.getModuleCode1());
                                cachedModel.setStatusModuleCode2(response.getModuleCode2());

                                // A maintenance value above zero shows the model's error code with
                                // the remove-from-service string and the device error; zero or
                                // less leaves the error display unchanged.
                                if (cachedModel.getMaintenanceRequired() > 0) {
                                    view.updateErrorStatus(cachedModel.getErrorCode(), R.string.equipdetails_remove_from_service);
                                    view.showDeviceError();
                                }
                            }
                        }, e -> Log.e(TAG, "onRequestStatusUpdateFailed: " + e.getMessage())));
    }

    @Override
    public void onBatteryInfoClick() {
    }

    @Override
    public void onMaintenanceInfoClick() {
    }
}
