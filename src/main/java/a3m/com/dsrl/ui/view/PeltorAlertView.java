/*
 * Summarizes a list of PeltorAlert values in one row built from item_peltor_alert: an icon or a
 * count, a title and an action text. setContent stores the listener and the list and picks what to
 * show, and tapping the action text hands the same list back through Action.alertAction. Until
 * setContent has supplied a list, taps do nothing.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.model.PeltorAlert;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Custom View, which represents Peltor Alert object
 */
public class PeltorAlertView extends ConstraintLayout {

    private ImageView alertIconImageView;
    private TextView alertTitleTextView;
    private TextView alertsNumberTextView;
    private TextView actionTextView;
    private Action actionListener;
    private List<PeltorAlert> peltorAlerts;

    public PeltorAlertView(Context context) {
        super(context);
        init();
    }

    public PeltorAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeltorAlertView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_peltor_alert, this);

        alertIconImageView = findViewById(R.id.alert_icon_image_view);
        alertTitleTextView = findViewById(R.id.alert_title_text_view);
        alertsNumberTextView = findViewById(R.id.alerts_number_text_view);
        actionTextView = findViewById(R.id.action_text_view);

        actionTextView.setOnClickListener((v) -> {
            if (actionListener != null && peltorAlerts != null) {
                actionListener.alertAction(peltorAlerts);
            }
        });
    }

    /**
     * The list is kept by reference, so the action callback receives whatever it contains at tap
     * time.
     */
    public void setContent(@Nullable Action listener, @NonNull List<PeltorAlert> alerts) {
        actionListener = listener;
        peltorAlerts = alerts;
        // COMMON is the fallback for any size other than one, so its texts serve as the group
        // summary: three alerts show the count 3 with COMMON's title and action text, and an empty
        // list shows 0.
        PeltorAlert alert = PeltorAlert.COMMON;
        if (alerts.size() == 1) {
            alert = alerts.get(0);
        }

        // A single alert shows its icon, otherwise the alerts number is shown
        if (alert == PeltorAlert.COMMON) {
            alertIconImageView.setVisibility(GONE);
            alertsNumberTextView.setVisibility(VISIBLE);
            alertsNumberTextView.setText(String.valueOf(alerts.size()));
        } else {
            alertsNumberTextView.setVisibility(GONE);
            alertIconImageView.setVisibility(VISIBLE);
            alertIconImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), alert.getIconId()));
        }
        alertTitleTextView.setText(alert.getMessageId());
        actionTextView.setText(alert.getActionTextId());
    }

    public interface Action {
        void alertAction(List<PeltorAlert> alerts);
    }
}
