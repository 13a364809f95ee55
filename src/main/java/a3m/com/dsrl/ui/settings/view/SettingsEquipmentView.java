/*
 * Shows the details of one piece of equipment. The constructors inflate a layout into this
 * ConstraintLayout and keep references to its icon, its text fields and its forget button. Each
 * public setter pushes one value straight into one of those views. Only the view references are
 * stored here, so the caller owns the data and must set every field it wants shown.
 */
package a3m.com.dsrl.ui.settings.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SettingsEquipmentView extends ConstraintLayout {

    private ImageView productIcon;
    private TextView productTypeView;
    private TextView serialNumberView;
    private TextView modelNumberView;
    private TextView firmwareVersionView;
    private TextView hardwareVersionHeaderView;
    private TextView hardwareVersionView;
    private TextView forgetEquipmentButtonView;

    public SettingsEquipmentView(Context context) {
        super(context);
        init();
    }

    public SettingsEquipmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsEquipmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the child views are found before any setter can run. If
     * the layout lacks one of these ids, findViewById returns null and the matching setter fails
     * on a null reference.
     */
    private void init() {
        inflate(getContext(), R.layout.view_equipment_details, this);
        productIcon = findViewById(R.id.equipmentImageView);
        productTypeView = findViewById(R.id.equipmentProductTypeView);
        serialNumberView = findViewById(R.id.equipmentSerialNumberView);
        modelNumberView = findViewById(R.id.equipmentModelNumberView);
        firmwareVersionView = findViewById(R.id.equipmentFirmwareView);
        hardwareVersionHeaderView = findViewById(R.id.equipmentHardwareHeaderView);
        hardwareVersionView = findViewById(R.id.equipmentHardwareView);
        forgetEquipmentButtonView = findViewById(R.id.equipmentForgetButton);
    }

    public void setProductIcon(@DrawableRes int resId) {
        productIcon.setImageResource(resId);
    }

    public void setProductType(String type) {
        productTypeView.setText(type);
    }

    public void setSerialNumber(String number) {
        serialNumberView.setText(number);
    }

    public void setModelNumber(String number) {
        modelNumberView.setText(number);
    }

    public void setFirmwareVersion(String version) {
        firmwareVersionView.setText(version);
    }

    /**
     * Unlike the other text setters, this one takes a string resource id. The header label can be
     * swapped this way, while its value is set through setHardwareVersion.
     */
    public void setHardwareTitle(@StringRes int resId) {
        hardwareVersionHeaderView.setText(resId);
    }

    public void setHardwareVersion(String version) {
        hardwareVersionView.setText(version);
    }

    /**
     * Clicks on the forget button go only to this listener, and passing null removes it.
     */
    public void setForgetButtonListener(View.OnClickListener onClickListener) {
        forgetEquipmentButtonView.setOnClickListener(onClickListener);
    }
}
