/*
 * A titled slider. It inflates its layout, reads an optional title and divider margin from XML
 * attributes, and keeps the value in the inner SeekBar. Callers set the range with setMaxValue and
 * the position with setCurrentState. They receive the user's chosen value through
 * OnValueChangeListener only when a drag ends. setEnabled dims every part together.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaranix.csce.core.ui.utils.UiUtils;

public class BalanceView extends ConstraintLayout {

    private TextView titleTextView;
    private SeekBar seekBar;
    private TextView minView;
    private TextView maxView;

    private OnValueChangeListener volumeListener;

    /**
     * Becomes true on the first setCurrentState call and never goes back to false. User drags
     * alone do not set it.
     */
    private boolean initialized = false;

    public BalanceView(Context context) {
        super(context);
        init(null, 0);
    }

    public BalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BalanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.item_balance, this);
        titleTextView = findViewById(R.id.balance_title_view);
        seekBar = findViewById(R.id.balance_seek_bar);
        View dividerView = findViewById(R.id.balance_divider_view);
        minView = findViewById(R.id.balance_min_view);
        maxView = findViewById(R.id.balance_max_view);

        String title = null;
        int dividerMargin = 0;
        TypedArray a;
        // Attributes are read only when attrs is given, as when the view is built from XML. The
        // TypedArray is recycled right after reading.
        if (attrs != null && (a = getContext().obtainStyledAttributes(attrs, R.styleable.BalanceView, defStyleAttr, 0)) != null) {
            title = a.getString(R.styleable.BalanceView_balance_title);
            // The value is passed through UiUtils.dpToPx before it is used as the divider's start
            // margin. A value of 0 leaves the margin from the layout unchanged.
            dividerMargin = a.getInt(R.styleable.BalanceView_balance_divider_margin, 0);
            a.recycle();
        }
        titleTextView.setText(title);
        if (dividerMargin != 0) {
            ConstraintLayout.LayoutParams dividerParams = (LayoutParams) dividerView.getLayoutParams();
            dividerParams.setMarginStart(UiUtils.dpToPx(getContext(), dividerMargin));
            dividerView.setLayoutParams(dividerParams);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only the end of a touch is reported, so the listener gets one value per gesture
            // rather than every step. setProgress calls from code never reach it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (volumeListener != null) {
                    volumeListener.onValueChanged(seekBar.getProgress());
                }
            }
        });
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        volumeListener = listener;
    }

    public void setMaxValue(int value) {
        seekBar.setMax(value);
    }

    public int getMaxValue() {
        return seekBar.getMax();
    }

    public void setCurrentState(int state) {
        initialized = true;
        seekBar.setProgress(state);
    }

    public int getCurrentState() {
        return seekBar.getProgress();
    }

    /**
     * Disabling also fades the slider, the title and both end labels to half opacity, so the whole
     * control looks inactive.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        seekBar.setAlpha(enabled ? 1f : 0.5f);
        titleTextView.setAlpha(enabled ? 1f : 0.5f);
        minView.setAlpha(enabled ? 1f : 0.5f);
        maxView.setAlpha(enabled ? 1f : 0.5f);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public interface OnValueChangeListener {
        void onValueChanged(int value);
    }

}
