/*
 * Loads one equipment record for the support screen. loadEquipment subscribes to the repository on
 * an IO thread, observes on the main thread and passes each Optional.Value to the attached view;
 * other values are skipped and errors are only logged. Every subscription goes into one
 * CompositeDisposable, which detachView clears together with the view reference.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import android.util.Log;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SmartHookSupportPresenter  implements SmartHookSupportContract.Presenter {
    public static final String TAG = SmartHookSupportPresenter.class.getSimpleName();

    /**
     * Null before attachView and after detachView; results that arrive then are dropped.
     */
    private SmartHookSupportContract.View view;
    @Inject
    protected IEquipmentRepository equipmentRepository;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SmartHookSupportPresenter(){
    }

    @Override
    public void attachView(SmartHookSupportContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView(SmartHookSupportContract.View view) {
        // clear rather than dispose keeps the container usable, so the same presenter can be
        // attached and load again after a detach.
        disposables.clear();
        this.view = null;
    }

    @Override
    public void loadEquipment(String deviceId) {
        Disposable disposable = equipmentRepository.getEquipment(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        equipmentOptional -> {
                            if(equipmentOptional instanceof Optional.Value) {
                                final Equipment equipment = ((Optional.Value<Equipment>) equipmentOptional).getValue();
                                if(view != null) {
                                    view.updateInfo(equipment);
                                }
                            }
                        },
                        e -> Log.e(TAG, e.getLocalizedMessage(), e));
        disposables.add(disposable);
    }
}
