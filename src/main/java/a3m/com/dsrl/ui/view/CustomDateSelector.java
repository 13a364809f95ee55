/*
 * A date field that can also act as a period spinner. It shows a hint, either a formatted date or
 * a spinner, and calendar icons. It keeps a selected state that it copies onto its children. In
 * spinner mode, touching the spinner marks the field selected, and the selection is cleared when
 * the window regains focus after that touch.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomDateSelector extends RelativeLayout {

    private TextView topHintTv;
    private TextView dateTv;
    private AppCompatSpinner periodSpinner;
    private ImageView calendarIv, calendarPHIv;
    private View root, underline;
    private SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d, yyyy");
    private Date date;
    private boolean isSelected = false;
    private boolean isSpinnerMode = false;
    /**
     * Set when the spinner is pressed and cleared on the next regained window focus. Focus changes
     * with no spinner touch before them leave the selection alone.
     */
    private boolean isSpipnnerOpened = false;

    public CustomDateSelector(Context context) {
        super(context);
        init();
    }

    public CustomDateSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDateSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setSelected(isSelected);
    }

    private void init() {
        root = inflate(getContext(), R.layout.custom_period_selector, this);
        topHintTv = findViewById(R.id.top_hint_tv);
        dateTv = findViewById(R.id.date_tv);
        periodSpinner = findViewById(R.id.period_spinner);
        calendarIv = findViewById(R.id.calendar_iv);
        calendarPHIv = findViewById(R.id.calendar_place_holder);
        underline = findViewById(R.id.underline);
        setupMode();
    }

    /**
     * Runs once from init, where date mode applies, and again from setSpinnerMode. The touch
     * listener is attached only in spinner mode.
     */
    private void setupMode() {
        if (isSpinnerMode) {
            periodSpinner.setVisibility(View.VISIBLE);
            underline.setVisibility(View.VISIBLE);
            dateTv.setVisibility(View.GONE);

            periodSpinner.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        isSpipnnerOpened = true;
                        setSelected(true);
                    }
                    // Returning false lets the spinner still handle the touch and open its
                    // dropdown.
                    return false;
                }
            });
        } else {
            periodSpinner.setVisibility(View.GONE);
            underline.setVisibility(View.GONE);
            periodSpinner.setOnTouchListener(null);
            dateTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        dateTv.setSelected(selected);
        topHintTv.setSelected(selected);
        calendarIv.setSelected(selected);
        underline.setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setHint(String hint) {
        topHintTv.setText(hint);
    }

    /**
     * The date must not be null, because it is formatted right away with the current df.
     */
    public void setDate(Date startDate) {
        date = startDate;
        dateTv.setText(df.format(date));
    }

    public Date getDate() {
        return date;
    }

    /**
     * Affects only later setDate calls; text already shown is not reformatted.
     */
    public void setDateFormatter(SimpleDateFormat formatter) {
        df = formatter;
    }

    public void setSpinnerMode() {
        isSpinnerMode = true;
        setupMode();
    }

    public AppCompatSpinner getSpinnerView() {
        return periodSpinner;
    }

    /**
     * With isEnabled and different, the icon views are hidden and a drawable goes at the right end
     * of the date text. With isEnabled alone, the icon views show and a drawable goes at the left
     * end. With isEnabled false, only the icon views are hidden, and the text's drawables stay as
     * they were.
     */
    public void setCalendarIconVisibility(boolean isEnabled, boolean different) {
        if (isEnabled) {
            if (different) {
                calendarIv.setVisibility(View.GONE);
                calendarPHIv.setVisibility(View.GONE);
                dateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.custom_date_selector_left_icon, 0);
            } else {
                calendarIv.setVisibility(View.VISIBLE);
                calendarPHIv.setVisibility(View.VISIBLE);
                dateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.custom_date_selector_right_icon, 0, 0, 0);
            }
        } else {
            calendarIv.setVisibility(View.GONE);
            calendarPHIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (isSpipnnerOpened && hasWindowFocus) {
            isSpipnnerOpened = false;
            setSelected(false);
        }
    }
}
