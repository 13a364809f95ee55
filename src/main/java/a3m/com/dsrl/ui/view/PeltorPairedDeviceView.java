/*
 * Shows a paired device as a title and a status line with an icon, inflated from
 * item_peltor_paired_device. Callers update the two lines and toggle visibility through the public
 * methods.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PeltorPairedDeviceView extends RelativeLayout {

    TextView titleView;
    TextView statusView;

    public PeltorPairedDeviceView(Context context) {
        super(context);
        init();
    }

    public PeltorPairedDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeltorPairedDeviceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_peltor_paired_device, this);

        titleView = findViewById(R.id.device_title_view);
        statusView = findViewById(R.id.device_status_view);
    }

    // Public methods
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setStatus(@StringRes int statusId, @DrawableRes int iconId) {
        statusView.setText(statusId);
        // The icon is placed at the left of the status text at its intrinsic size; the zeros leave
        // the top, right and bottom without drawables.
        statusView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0 ,0, 0);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE removes the view from layout, so neighbouring views take up its space, unlike
        // INVISIBLE.
        this.setVisibility(GONE);
    }



}
