/*
 * Drives the settings screen for one DSRL equipment item, combining a stored equipment record with
 * values read from and written to the device over BLE. takeView asks the view for the equipment
 * id, looks up the device repository and watches its connection state. Each change of state
 * reloads the stored record into the view; when the state is READY, it also reads the
 * battery-replacement timestamp, owner name and location from the device. Edits are written to the
 * device first, then to the stored record and to the cached equipment field. The other presenter
 * calls need takeView to have run first, because they use the view and repository it sets.
 */
package a3m.com.dsrl.ui.settings.presenter;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.db.accessors.SyncRepository;
import a3m.com.dsrl.utils.EquipmentTypeHelper;

import android.text.TextUtils;
import android.util.Log;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

public class SettingsPresenter implements IDSRLSettingsContract.Presenter {

    public static final String TAG = SettingsPresenter.class.getSimpleName();

    /**
     * Stored equipment records, read to fill the view and written after each device update or
     * read.
     */
    @Inject
    IEquipmentRepository equipmentRepository;

    @Inject
    SyncRepository syncRepository;

    /**
     * Receives the new owner name after a successful write, via updateEquipmentName.
     */
    @Inject
    StatesObservable statesObservable;

    /**
     * Removes the equipment once the user confirms forgetting it.
     */
    @Inject
    IDeleteEquipmentUC equipmentDeleter;

    /**
     * Taken from the view in takeView; it keys the repository lookup and every equipment query.
     */
    private String equipmentId;

    /**
     * Cached record from the last load that found a value, and null until then.
     * onBatteryReplacementDateRequested, onConfirmForgetEquipment, the update methods and
     * readBatteryReplacementTimestamp all dereference it, so they expect a load to have finished
     * first.
     */
    private Equipment equipment;
    private IDSRLSettingsContract.View view;
    /**
     * Device repository for this equipment, set in takeView; the update and read methods only
     * touch the device while it is non-null.
     */
    private IDSRLRepository dsrlRepository;
    /**
     * Last connection state seen. Because it starts at UNKNOWN, an initial UNKNOWN emission
     * triggers no reload; it is also checked for READY when a load finishes.
     */
    private BLEConnectionState bleConnectionState = BLEConnectionState.UNKNOWN;
    /**
     * Holds the screen's subscriptions so destroyView can cancel them together. The delete and the
     * record save inside readBatteryReplacementTimestamp are not added to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Collects the up to two parts of the owner name read from device slot 2; it is emptied at the
     * start of each read.
     */
    private StringBuffer ownerNameBuffer = new StringBuffer();
    /**
     * Same role as ownerNameBuffer, for the location in device slot 3.
     */
    private StringBuffer locationNameBuffer = new StringBuffer();

    /**
     * Empty; the injected fields are assigned after construction by the members injector.
     */
    @Inject
    SettingsPresenter() {
    }

    @Override
    public void takeView(IDSRLSettingsContract.View view) {
        this.view = view;
        // The view must already know its equipment id, since every later query uses it.
        this.equipmentId = this.view.getEquipmentId();
        // The cast assumes the repository registered for this id and the DSRL type implements
        // IDSRLRepository.
        dsrlRepository = (IDSRLRepository) RepositoryManager.getRepository(this.equipmentId, EquipmentType.DSRL);
        Observable<BLEConnectionState> connectionObservable = dsrlRepository
                .getConnectionManager()
                .getConnectionObservable();
        disposables.add(
                connectionObservable.subscribe(
                        bleConnectionState1 -> {
                            // Only a change of state reloads. For example, emissions UNKNOWN,
                            // READY, READY cause one reload, on the first READY, and that reload
                            // also reads from the device.
                            if (this.bleConnectionState != bleConnectionState1) {
                                this.bleConnectionState = bleConnectionState1;
                                updateEquipmentData();
                            }
                        },
                        e -> Log.i(TAG, "error getting ble connection state:" + e, e)));
    }

    /**
     * Loads the stored record off the main thread and binds it on the main thread. An empty result
     * leaves both the view and the cached field as they were. Owner name and location are set
     * read-only here and become editable again only when the device reads finish.
     */
    private void updateEquipmentData() {
        disposables.add(
                equipmentRepository
                        .getEquipment(equipmentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(equipmentOptional -> {
                                    if (equipmentOptional instanceof Optional.Value) {
                                        equipment = ((Optional.Value<Equipment>) equipmentOptional).getValue();
                                        view.bindEquipmentName(equipment.getName());
                                        view.bindLocation(equipment.getLocation());
                                        view.bindOwnerName(equipment.getNameUserDefined());
                                        view.bindBatteryReplacementDate(equipment.getLastBatteryReplaceDate());
                                        view.bindHardwareNumber(equipment.getHardware());
                                        view.bindFirmwareVersionNumber(equipment.getFirmware());
                                        view.bindModelNumber(equipment.getModel());
                                        view.bindSerialNumber(equipment.getSerial());
                                        // Product type is derived from the equipment name, not
                                        // from a stored field, and the icon follows from that
                                        // type.
                                        EquipmentType equipmentType = EquipmentTypeHelper.getEquipmentType(equipment.getName());
                                        view.bindProductType(equipmentType.toString());
                                        view.bindProductImage(EquipmentTypeHelper.getEquipmentIconAsset(equipmentType));
                                        view.setOwnerNameEditable(false);
                                        view.setLocationEditable(false);
                                        // The state is checked when the load finishes, not when it
                                        // started, so the device is read only if the connection is
                                        // READY at that moment.
                                        if (bleConnectionState == BLEConnectionState.READY) {
                                            updateBLEDeviceData();
                                        }
                                    }
                                },
                                Throwable::printStackTrace));
    }

    /**
     * Starts three independent device reads. Their results arrive separately, and each read shows
     * and hides its own progress indicator.
     */
    private void updateBLEDeviceData() {
        readBatteryReplacementTimestamp();
        readDSRLName();
        readLocationName();
    }

    @Override
    public void destroyView() {
        // clear disposes every tracked subscription but keeps the container usable, so a later
        // takeView can add to it again.
        disposables.clear();
        view = null;
    }

    @Override
    public void onBatteryReplacementDateRequested() {
        // The picker opens at the cached date in milliseconds, so equipment must already be
        // loaded.
        view.showDatePickerDialog(equipment.getLastBatteryReplaceDate());
    }

    @Override
    public void updateOwnerName(String ownerName) {
        view.setProgressNameVisibility(true);
        if (dsrlRepository != null) {
            disposables.add(dsrlRepository
                    // user string slot 2 holds the owner name
                    .writeUserString((byte) 2, ownerName)
                    .flatMap(writeCommandResponse -> equipmentRepository.getEquipment(equipmentId))
                    .flatMap(equipmentOptional -> {
                        if (equipmentOptional instanceof Optional.Value) {
                            Equipment equipment = ((Optional.Value<Equipment>) equipmentOptional).getValue();
                            equipment.setNameUserDefined(ownerName);
                            this.equipment.setNameUserDefined(ownerName);
                            return equipmentRepository.updateEquipment(equipment);
                        }
                        // With no stored record, the chain completes without emitting, so neither
                        // handler runs and the progress indicator stays shown.
                        return Observable.empty();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(equipmentOptional -> {
                                // Publishes the new name to the shared state so other observers
                                // see it; location and date edits do not do this.
                                statesObservable.updateEquipmentName(equipmentId, ownerName);
                                view.setProgressNameVisibility(false);
                            },
                            e -> {
                                if (view != null) {
                                    view.setProgressNameVisibility(false);
                                    view.showMessage(R.string.error_occurred, "update equipment name");
                                }
                                e.printStackTrace();
                            }));
        }
    }

    @Override
    public void updateLocation(String location) {
        view.setProgressLocationVisibility(true);
        if (dsrlRepository != null) {
            disposables.add(dsrlRepository
                    // user string slot 3 holds the location
                    .writeUserString((byte) 3, location)
                    .flatMap(writeCommandResponse -> equipmentRepository.getEquipment(equipmentId))
                    .flatMap(equipmentOptional -> {
                        if (equipmentOptional instanceof Optional.Value) {
                            Equipment equipment = ((Optional.Value<Equipment>) equipmentOptional).getValue();
                            equipment.setLocation(location);
                            this.equipment.setLocation(location);
                            return equipmentRepository.updateEquipment(equipment);
                        }
                        return Observable.empty();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(equipmentOptional -> {
                                view.setProgressLocationVisibility(false);
                            },
                            e -> {
                                if (view != null) {
                                    view.setProgressLocationVisibility(false);
                                    view.showMessage(R.string.error_occurred, "update location");
                                }
                                e.printStackTrace();
                            }));
        }
    }

    @Override
    public void updateBatteryReplacementDate(Date date) {
        view.setProgressBatteryReplacementVisibility(true);
        if (dsrlRepository != null) {
            disposables.add(dsrlRepository
                    // event type 4 is the battery replacement; the device stores seconds
                    .writeEventTimestamp((byte) 4, (int) (date.getTime() / 1000))
                    .flatMap(writeCommandResponse -> equipmentRepository.getEquipment(equipmentId))
                    .flatMap(equipmentOptional -> {
                        if (equipmentOptional instanceof Optional.Value) {
                            Equipment equipment = ((Optional.Value<Equipment>) equipmentOptional).getValue();
                            equipment.setLastBatteryReplaceDate(date.getTime());
                            this.equipment.setLastBatteryReplaceDate(date.getTime());
                            return equipmentRepository.updateEquipment(equipment);
                        }
                        return Observable.empty();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(equipmentOptional -> {
                                // On success the exact chosen date is rebound; on failure only the
                                // progress indicator is hidden.
                                if (view != null) {
                                    view.setProgressBatteryReplacementVisibility(false);
                                    view.bindBatteryReplacementDate(date.getTime());
                                    this.equipment.setLastBatteryReplaceDate(date.getTime());
                                }
                            },
                            e -> {
                                if (view != null) {
                                    view.setProgressBatteryReplacementVisibility(false);
                                }
                                e.printStackTrace();
                            }));
        }
    }

    @Override
    public void onActionButtonClicked() {
        // Only asks for confirmation; the deletion itself waits for onConfirmForgetEquipment.
        view.showForgetEquipmentConfirmation();
    }

    @Override
    public void onConfirmForgetEquipment() {
        // Deletes the cached equipment through the use case. This subscription is not added to
        // disposables, so it finishes even after destroyView, which is why close is guarded by a
        // null check on view.
        equipmentDeleter.deleteEquipment(equipment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.i(TAG, "equipment forgotten");
                    if (view != null) {
                        view.close();
                    }
                }, e -> Log.e(TAG, "forger equipment error:" + e.getMessage(), e));
    }

    /**
     * Reads the owner name from slot 2 in up to two parts and joins them. Part 0 is appended
     * inside flatMap only when it is not the end, and part 1 is then requested; otherwise part 0
     * itself is passed on and appended by the subscriber. Example: part 0 "AB" not ended plus part
     * 1 "CD" gives "ABCD", while part 0 "AB" ended gives "AB" with no second read.
     */
    private void readDSRLName() {
        ownerNameBuffer.setLength(0);
        view.setProgressNameVisibility(true);
        if (dsrlRepository != null) {
            // the name is read in two parts: part 0, then part 1 if the first did not end it
            disposables.add(dsrlRepository
                    .readUserString((byte) 2, (byte) 0)
                    .flatMap(readStringCommandResponse -> {
                        if (readStringCommandResponse != null) {
                            if (!readStringCommandResponse.isEnded()) {
                                if (!TextUtils.isEmpty(readStringCommandResponse.getResult())) {
                                    ownerNameBuffer.append(readStringCommandResponse.getResult());
                                }
                                return dsrlRepository.readUserString((byte) 2, (byte) 1);
                            } else {
                                return Observable.just(readStringCommandResponse);
                            }
                        } else {
                            // A null response becomes an error, so the error handler still hides
                            // the progress indicator and re-enables editing.
                            return Observable.error(new Throwable("response is empty"));
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(readStringCommandResponse -> {
                                if (view != null) {
                                    Log.i(TAG, "readOwnerName on value:" + readStringCommandResponse.getResult());
                                    if (!TextUtils.isEmpty(readStringCommandResponse.getResult())) {
                                        ownerNameBuffer.append(readStringCommandResponse.getResult());
                                    }
                                    view.setProgressNameVisibility(false);
                                    // Editing is enabled only after the device value arrives; the
                                    // error path enables it as well.
                                    view.setOwnerNameEditable(true);
                                    view.bindOwnerName(ownerNameBuffer.toString());
                                }
                            },
                            e -> {
                                if (view != null) {
                                    view.setProgressNameVisibility(false);
                                    view.setOwnerNameEditable(true);
                                    view.showMessage(R.string.error_occurred, "read DSRL name" + e.getMessage());
                                }
                            }));
        }
    }

    /**
     * Same two-part read as readDSRLName, for slot 3; the device location replaces the stored one
     * in the view.
     */
    private void readLocationName() {
        locationNameBuffer.setLength(0);
        view.setProgressLocationVisibility(true);
        if (dsrlRepository != null) {
            disposables.add(dsrlRepository
                    .readUserString((byte) 3, (byte) 0)
                    .flatMap(readStringCommandResponse -> {
                        if (readStringCommandResponse != null) {
                            if (!readStringCommandResponse.isEnded()) {
                                if (!TextUtils.isEmpty(readStringCommandResponse.getResult())) {
                                    locationNameBuffer.append(readStringCommandResponse.getResult());
                                }
                                return dsrlRepository.readUserString((byte) 3, (byte) 1);
                            } else {
                                return Observable.just(readStringCommandResponse);
                            }
                        } else {
                            return Observable.error(new Throwable("response is empty"));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(readStringCommandResponse -> {
                                Log.i(TAG, "readLocationName value:" + readStringCommandResponse.getResult());
                                if (view != null) {
                                    if (!TextUtils.isEmpty(readStringCommandResponse.getResult())) {
                                        locationNameBuffer.append(readStringCommandResponse.getResult());
                                    }
                                    view.bindLocation(locationNameBuffer.toString());
                                    view.setLocationEditable(true);
                                    view.setProgressLocationVisibility(false);
                                }
                            },
                            e -> {
                                if (view != null) {
                                    view.setProgressLocationVisibility(false);
                                    view.setLocationEditable(true);
                                    view.showMessage(R.string.error_occurred, "read DSRL location:" + e.getMessage());
                                }
                            }));
        }
    }

    /**
     * Reads event type 4 from the device, whose timestamps are in seconds, and converts it to
     * milliseconds for the record and the view.
     */
    private void readBatteryReplacementTimestamp() {
        view.setProgressBatteryReplacementVisibility(true);
        if (dsrlRepository != null) {
            disposables.add(dsrlRepository
                    .getEventTimestamp((byte) 4)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(eventTimestampCommandResponse -> {
                        if (view != null) {
                            view.setProgressBatteryReplacementVisibility(false);
                        }
                        // A response for another event type, or a zero timestamp, changes nothing,
                        // so the date bound from the stored record stays shown.
                        if (eventTimestampCommandResponse.getEventType() == 4) {
                            if (eventTimestampCommandResponse.getTimestamp() != 0) {
                                if (view != null) {
                                    // The long literal makes the multiplication 64-bit. For
                                    // example, 90 s becomes 90_000 ms, and any second count above
                                    // about 2.1 million would overflow in int arithmetic.
                                    equipment.setLastBatteryReplaceDate(eventTimestampCommandResponse.getTimestamp() * 1000L);
                                    // This save is not added to disposables and its result is
                                    // ignored; the view is bound from the cached equipment without
                                    // waiting for the save.
                                    equipmentRepository.updateEquipment(equipment)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(equipment -> {

                                            }, Throwable::printStackTrace);
                                    view.setProgressBatteryReplacementVisibility(false);
                                    view.bindBatteryReplacementDate(equipment.getLastBatteryReplaceDate());
                                }
                            }
                        }
                    }, e -> {
                        if (view != null) {
                            view.setProgressBatteryReplacementVisibility(false);
                        }
                    }));
        }
    }
}
