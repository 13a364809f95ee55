/*
 * Shows a read-only date-time field that the user fills by tapping an overlay, which opens a date
 * picker and then a time picker. Both pickers write into one shared Calendar. When the time step
 * finishes, that Calendar is formatted into the text field and reported to an optional
 * ActionListener, and getTime also reads it. setTime overwrites the same Calendar directly and
 * shows a time of 0 as a blank field. Error state lives in the input layout and the trailing icon
 * image, while isValid only checks whether that icon is visible.
 */
package com.quaranix.csce.core.ui.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaranix.csce.core.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CustomDateView extends ConstraintLayout {
    private TextInputLayout inputView;
    private AppCompatEditText editView;
    private View clickHolder;
    private ImageView affirmationView;
    /**
     * Holds the chosen moment. The date step sets year, month and day before the time dialog
     * opens, so a date picked without finishing the time step still changes what getTime returns,
     * even though the text and listener are not updated.
     */
    private final Calendar currentCalendar = Calendar.getInstance();
    private ActionListener actionListener;

    public CustomDateView(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomDateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.item_editable_date, this);

        inputView = this.findViewById(R.id.customDateInputLayout);
        editView = this.findViewById(R.id.customDateEditText);
        clickHolder = this.findViewById(R.id.customDateClickHolder);
        affirmationView = this.findViewById(R.id.customDateAffirmation);

        // Typing is blocked, so a value can only arrive through the click overlay and the pickers
        // or through setTime.
        editView.setEnabled(false);

        if (attrs != null) {
            // Load attributes
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomDateView, defStyle, 0);
            if (typedArray != null) {
                final String title = typedArray.getString(R.styleable.CustomDateView_editable_date_title);
                final String value = typedArray.getString(R.styleable.CustomDateView_editable_date_value);

                inputView.setHint(title);
                editView.setText(value);

                typedArray.recycle();
            }
        }

        // Runs after the XML value was applied, so it replaces that text with a single space and
        // resets the Calendar to epoch 0.
        setTime(0);

        // Any shown error is cleared before the pickers open, so a new choice starts from the
        // affirmation icon.
        clickHolder.setOnClickListener(v -> {
            clearError();
            showDatePickerDialog(System.currentTimeMillis());
        });
    }

    /**
     * The dialog is seeded from startTime, not from the stored Calendar. Calendar months are
     * zero-based like the picker's, so the values pass through without adjustment.
     */
    private void showDatePickerDialog(long startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTime));

        new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, month);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimePickerDialog();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    /**
     * Opens in 24-hour mode at the stored hour and minute. Seconds and milliseconds are zeroed, so
     * picking 14:30 yields a time of exactly 14:30:00.000 on the chosen date.
     */
    private void showTimePickerDialog() {
        new TimePickerDialog(getContext(), (timePicker, hourOfDay, minutes) -> {
            currentCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            currentCalendar.set(Calendar.MINUTE, minutes);
            currentCalendar.set(Calendar.SECOND, 0);
            currentCalendar.set(Calendar.MILLISECOND, 0);
            String timeStr = getTimeStr(currentCalendar.getTimeInMillis());
            editView.setText(timeStr);

            if (actionListener != null) {
                actionListener.onDateChanged(currentCalendar.getTimeInMillis());
            }
        }, currentCalendar.get(Calendar.HOUR_OF_DAY), currentCalendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Formats the instant in the device's default locale and time zone, building a new formatter
     * on each call.
     */
    private String getTimeStr(long timeInMs) {
        Date date = new Date(timeInMs);
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d, yyyy h:mm,a", Locale.getDefault());
        TimeZone timeZone = TimeZone.getDefault();
        format.setTimeZone(TimeZone.getTimeZone(timeZone.getID()));

        return format.format(date);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled view is dimmed to half opacity. Disabling clickHolder stops the overlay from
        // opening the pickers.
        inputView.setAlpha(enabled ? 1.0f : 0.5f);
        editView.setAlpha(enabled ? 1.0f : 0.5f);
        affirmationView.setAlpha(enabled ? 1.0f : 0.5f);

        editView.setEnabled(enabled);
        clickHolder.setEnabled(enabled);
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    /**
     * A value of 0 is treated as empty, so the field shows a single space, while getTime still
     * returns 0.
     */
    public void setTime(long timeInMs) {
        currentCalendar.setTimeInMillis(timeInMs);

        String dateStr = timeInMs == 0 ? " " : getTimeStr(timeInMs);
        editView.setText(dateStr);
    }

    public void showAffirmation(boolean show) {
        affirmationView.setVisibility(show ? VISIBLE : GONE);
    }

    public long getTime() {
        return currentCalendar.getTimeInMillis();
    }

    /**
     * Only the affirmation icon's visibility counts, so a field showing an error icon but still
     * visible reports valid.
     */
    public boolean isValid() {
        return affirmationView.getVisibility() == VISIBLE;
    }


    /**
     * Swaps the icon to the error image without changing its visibility; showAffirmation controls
     * whether it appears.
     */
    public void setError(@StringRes int errorMessageResource) {
        inputView.setErrorEnabled(true);
        inputView.setError(getContext().getString(errorMessageResource));
        affirmationView.setImageResource(R.drawable.ic_error);
    }

    public void clearError() {
        inputView.setErrorEnabled(false);
        affirmationView.setImageResource(R.drawable.ic_affirmation);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Notified only after both pickers complete, with the new time in milliseconds.
     */
    public interface ActionListener {
        void onDateChanged(long dateTime);
    }
}
