/*
 * Loads one piece of equipment by device ID and turns its state into alerts for the attached view.
 * setContent stores the ID and starts a repository query on the IO scheduler, with results
 * delivered on the Android main thread. The subscription is kept in a CompositeDisposable that
 * detachView clears, so attachView must come before setContent, and no result reaches a detached
 * view.
 */
package a3m.com.dsrl.ui.equipment.peltor.alerts;

import a3m.com.dsrl.architecture.model.PeltorAlert;

import android.util.Log;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PeltorAlertPresenter implements IPeltorAlertsContract.Presenter {
    private static final String TAG = PeltorAlertPresenter.class.getSimpleName();

    @Inject
    IEquipmentRepository equipmentRepository;

    private IPeltorAlertsContract.View view;
    private String deviceId;

    /**
     * Holds every in-flight query; clear() disposes them but leaves the container usable for a
     * later setContent.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    PeltorAlertPresenter() {
    }

    @Override
    public void attachView(IPeltorAlertsContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView(IPeltorAlertsContract.View view) {
        this.view = null;
        disposables.clear();
    }

    @Override
    public void setContent(String deviceID) {
        this.deviceId = deviceID;

        getEquipment();
    }

    private void getEquipment() {
        disposables.add(equipmentRepository.getEquipment(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((optional) -> {
                    // Any Optional that is not an Optional.Value is ignored, and the view gets no
                    // call.
                    if (optional instanceof Optional.Value) {
                        Equipment equipment = ((Optional.Value<Equipment>) optional).getValue();
                        handleAlerts(equipment);
                    }
                }, e -> {
                    // Errors are only logged; the view is not told.
                    Log.e(TAG, "getEquipment: " + e.getMessage());
                }));
    }

    private void handleAlerts(Equipment equipment){
        List<PeltorAlert> alerts = new ArrayList<>();
        // A status of 2 adds BATTERY, while a status of 1 leaves the list empty.
        if (equipment.getBatteryStatus() > 1) {
            alerts.add(PeltorAlert.BATTERY);
        }

        // An empty list skips showAlerts, so the view is called only when at least one alert
        // applies.
        if (alerts.size() > 0){
            this.view.showAlerts(alerts);
        }
    }
}
