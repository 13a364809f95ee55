/*
 * Read-only support screen that shows firmware, model and serial for one device. onViewCreated
 * reads the "Device_mac" argument and, only when it is present, binds the three fields, attaches
 * itself to the injected presenter and asks it to load that device. The presenter answers through
 * updateInfo, and onDestroyView detaches so that later results are dropped.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import a3m.com.dsrl.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaranix.csce.core.architecture.model.Equipment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class SmartHookSupportFragment extends Fragment implements SmartHookSupportContract.View {
    private static final String TAG = SmartHookSupportFragment.class.getSimpleName();

    @Inject
    protected SmartHookSupportContract.Presenter presenter;

    private EditText firmwareView;
    private EditText modelNumberView;
    private EditText serialNumberView;

    public SmartHookSupportFragment() {
    }

    public static SmartHookSupportFragment newInstance(String deviceId) {
        SmartHookSupportFragment fragment = new SmartHookSupportFragment();
        Bundle args = new Bundle();
        args.putString("Device_mac", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smart_hook_support, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Without a device key nothing is bound or loaded, so the fields stay empty and the
        // presenter is never attached.
        String deviceId = null;
        if(arguments != null) {
            deviceId = arguments.getString("Device_mac");
        }

        if (deviceId != null) {
            firmwareView = view.findViewById(R.id.sh_support_firmware);
            modelNumberView = view.findViewById(R.id.sh_support_model_number);
            serialNumberView = view.findViewById(R.id.sh_support_serial_number);

            // Attach comes first so the presenter has a view to deliver to; loadEquipment drops
            // values while its view is null.
            presenter.attachView(this);
            presenter.loadEquipment(deviceId);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection in onAttach runs before onViewCreated, so presenter is set when it is used
        // there.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(this);
    }

    /**
     * Relies on the fields bound in onViewCreated, which happens before the presenter is attached
     * and can call this.
     */
    @Override
    public void updateInfo(Equipment equipment) {
        firmwareView.setText(equipment.getFirmware());
        modelNumberView.setText(equipment.getModel());
        serialNumberView.setText(equipment.getSerial());
    }
}
