/*
 * A titled row of toggle buttons that acts like a radio group. setButtons builds one styled
 * TextView per ButtonValues entry. A click, or a call to setActiveButton, first makes every button
 * passive and then highlights one. The click listener gets the chosen value together with this
 * view's id, so one listener can serve several groups. The title comes from an XML attribute.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.model.RadioParams;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaranix.csce.core.ui.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ButtonsGroupView extends ConstraintLayout {

    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context passed to the constructor.
     */
    private final Context context = getContext();

    private Resources resources;

    private LinearLayout.LayoutParams params;

    private LinearLayout buttonsContainer;
    private OnButtonClickListener listener;
    private List<TextView> buttonViews;

    public ButtonsGroupView(Context context) {
        super(context);
        init(null, 0);
    }

    public ButtonsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ButtonsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.item_buttons_group, this);

        resources = context.getResources();
        buttonViews = new ArrayList<>();

        TextView titleView = findViewById(R.id.buttons_group_title_text_view);
        buttonsContainer = findViewById(R.id.buttons_container);

        String title = null;
        TypedArray a;
        if (attrs != null && (a = context.obtainStyledAttributes(attrs, R.styleable.ButtonsGroupView, defStyleAttr, 0)) != null) {
            title = a.getString(R.styleable.ButtonsGroupView_buttons_group_title);
            a.recycle();
        }
        titleView.setText(title);
    }

    /**
     * Buttons are added to the container and to buttonViews. Earlier ones are not removed, and
     * none starts out highlighted.
     */
    public void setButtons(List<RadioParams.ButtonValues> buttons, OnButtonClickListener l) {
        listener = l;
        for (RadioParams.ButtonValues buttonName : buttons) {

            TextView buttonView = new TextView(getContext());
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            buttonView.setPadding(0, UiUtils.dpToPx(context, 12), 0, UiUtils.dpToPx(context, 12));
            buttonView.setBackgroundColor(resources.getColor(R.color.blue_10));
            buttonView.setTextColor(resources.getColor(R.color.blue_70));
            buttonView.setText(context.getString(buttonName.getNameResId()));
            buttonView.setGravity(Gravity.CENTER);

            // Every button gets weight 1, the same as its neighbours. Margins are 1 dp on the
            // left, top and bottom and zero on the right.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            int margin1dp = UiUtils.dpToPx(getContext(), 1);
            params.setMargins(margin1dp, margin1dp, 0, margin1dp);
            buttonView.setLayoutParams(params);

            // The listener field is read at click time, so a later setButtons call also changes
            // the listener for buttons created earlier.
            buttonView.setOnClickListener(v -> {
                setAllButtonsPassive();
                markAsActive(buttonView);
                if (listener != null) {
                    listener.onButtonClick(buttonName, getId());
                }
            });

            buttonsContainer.addView(buttonView);
            buttonViews.add(buttonView);
        }
    }

    /**
     * Disabled buttons ignore clicks, so the user cannot change the highlight, but setActiveButton
     * still works from code.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        buttonsContainer.setAlpha(enabled ? 1f : 0.5f);
        buttonsContainer.setEnabled(enabled);
        for (View v: buttonViews) {
            v.setEnabled(enabled);
        }
    }

    private void markAsActive(TextView buttonView) {
        buttonView.setTextColor(resources.getColor(R.color.white));
        buttonView.setBackgroundColor(resources.getColor(R.color.blue_70));
    }

    private void setAllButtonsPassive() {
        for (TextView buttonView: buttonViews) {
            buttonView.setTextColor(resources.getColor(R.color.blue_70));
            buttonView.setBackgroundColor(resources.getColor(R.color.blue_10));
        }
    }

    /**
     * Matches by the shown label, comparing the value's string with each button's text. The first
     * equal label is highlighted. If none matches, all buttons stay passive.
     */
    public void setActiveButton(RadioParams.ButtonValues buttonValue) {
        setAllButtonsPassive();
        for (TextView buttonView: buttonViews) {
            if (getContext().getString(buttonValue.getNameResId()).equals(buttonView.getText().toString())) {
                markAsActive(buttonView);
                return;
            }
        }

    }

    public interface OnButtonClickListener {
        void onButtonClick(RadioParams.ButtonValues buttonValue, int id);
    }

}
