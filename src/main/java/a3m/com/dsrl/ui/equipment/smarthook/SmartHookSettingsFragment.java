/*
 * Shows and edits settings for one device named by the "Device_mac" argument. onCreateView binds
 * the views, then subscribes to the repository's equipment stream on an IO thread. Each value
 * delivered on the main thread fills the info fields and binds the forget button and the
 * audible-alert switch to that Equipment object. Switch changes are written back to the
 * repository, and a confirmed forget deletes the equipment and finishes the activity.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.ui.utils.DialogUtil;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SmartHookSettingsFragment extends Fragment {
    private static final String TAG = SmartHookSettingsFragment.class.getSimpleName();

    public SmartHookSettingsFragment() {
    }

    private TextView alertStatus;
    private SwitchCompat alertSwitch;
    private TextView serialNumber;
    private TextView modelNumber;
    private TextView firmware;
    /**
     * Null when the argument is missing, and is then still passed unchanged to getEquipment.
     */
    private String deviceId;
    private Button forget;
    private View audibleAlertView;

    @Inject
    IEquipmentRepository equipmentRepository;

    @Inject
    IDeleteEquipmentUC equipmentDeleter;

    private CompositeDisposable compositeDisposables = new CompositeDisposable();

    /**
     * Putting the key in the arguments bundle lets it survive the framework recreating the
     * fragment.
     */
    public static SmartHookSettingsFragment newInstance(String deviceId) {
        SmartHookSettingsFragment fragment = new SmartHookSettingsFragment();
        Bundle args = new Bundle();
        args.putString("Device_mac", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate ensures equipmentRepository and equipmentDeleter are set
        // before onCreateView subscribes through them.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_hook_settings, container, false);

        if (this.getArguments() != null && this.getArguments().containsKey("Device_mac")) {
            this.deviceId = getArguments().getString("Device_mac");
        }

        // Views must be bound before subscribing, since the callback sets listeners and text on
        // them.
        initViews(view);

        // Each Optional.Value replaces the forget and switch listeners with ones bound to that
        // newest Equipment instance. Any other Optional is ignored, leaving the screen as it was,
        // and errors show a short toast.
        compositeDisposables.add(equipmentRepository.getEquipment(deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(equipmentOptional -> {
                    if (equipmentOptional instanceof Optional.Value) {
                        Equipment equipment = ((Optional.Value<Equipment>) equipmentOptional).getValue();
                        forget.setOnClickListener((clickedView) -> showForgetEquipmentConfirmation(equipment));
                        // Mutates the captured equipment, saves it, then refreshes the banner and
                        // status text. The setChecked inside displayAudibleAlertStatus passes the
                        // switch's current value, so it does not fire this listener again.
                        alertSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            equipment.setAudibleAlert(isChecked);
                            equipmentRepository.updateEquipment(equipment);
                            // The save runs on an IO thread with no callbacks; adding it to the
                            // container means destroying the view disposes an unfinished save.
                            Disposable disposable = equipmentRepository.updateEquipment(equipment)
                                    .subscribeOn(Schedulers.io()).subscribe();
                            compositeDisposables.add(disposable);

                            displayAudibleAlertStatus(equipment);
                        });
                        updateModel(equipment);
                    }
                }, throwable -> Toast.makeText(getActivity(), "error get equipment:" + throwable.getMessage(), Toast.LENGTH_SHORT)
                        .show()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        this.alertStatus = view.findViewById(R.id.alert_status);
        this.alertSwitch = view.findViewById(R.id.alert_switch);

        this.serialNumber = view.findViewById(com.quaranix.csce.R.id.serial_number);
        this.modelNumber = view.findViewById(R.id.model_number);
        this.firmware = view.findViewById(R.id.firmware);
        this.forget = view.findViewById(R.id.forget);
        this.audibleAlertView = view.findViewById(R.id.audible_alert_container);
        // Tapping the banner only hides it; the switch and the stored flag stay as they are.
        audibleAlertView.setOnClickListener((clickedView) -> audibleAlertView.setVisibility(View.GONE));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView");
        // clear() keeps the container usable when the view is recreated from the back stack
        compositeDisposables.clear();
        super.onDestroyView();
    }

    /**
     * The banner is visible with the on text when the flag is set and hidden with the off text
     * otherwise; the switch is then synced to the flag.
     */
    public void displayAudibleAlertStatus(Equipment equipment) {
        final boolean alert = equipment.isAudibleAlert();
        if (alert) {
            audibleAlertView.setVisibility(View.VISIBLE);
            alertStatus.setText(R.string.smart_hook_display_on);

        } else {
            audibleAlertView.setVisibility(View.GONE);
            alertStatus.setText(R.string.smart_hook_display_off);
        }

        alertSwitch.setChecked(alert);
    }


    public void updateModel(Equipment equipment) {
        firmware.setText(equipment.getFirmware());
        serialNumber.setText(equipment.getSerial());
        modelNumber.setText(equipment.getModel());
        displayAudibleAlertStatus(equipment);
    }

    /**
     * Yes deletes on an IO thread and then, on the main thread, finishes the host activity; errors
     * are only logged and No does nothing. This subscription is not in compositeDisposables, so
     * destroying the view does not stop it.
     */
    public void showForgetEquipmentConfirmation(Equipment equipment) {
        DialogUtil.showDialog(getContext(), R.string.forget_equipment_dialog_title,
                R.string.delete_equipment_dialog_message, R.string.yes,
                R.string.no,
                () -> equipmentDeleter.deleteEquipment(equipment)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            // The fragment may be detached by the time the delete completes,
                            // leaving getActivity null.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }, throwable -> Log.e(TAG, "error delete equipment", throwable)),
                () -> {
                }
        );
    }
}
