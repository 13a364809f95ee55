/*
 * Builds a settings row from the item_switch layout: a title, a value line, a switch, an about
 * icon and a separator. The constructors route to init, which reads optional XML attributes,
 * applies them to the child views and installs two click handlers. A tap on the row flips the
 * switch and reports the new state with the row's view id through OnSwitchListener, but only once
 * a listener is set. A tap on the about icon reports the same id through AboutListener, and
 * callers can also drive the switch and value text directly through the public setters.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaranix.csce.core.ui.utils.UiUtils;

/**
 * Custom View, which represents a container with text and switch elements
 */
public class CustomSwitchView extends RelativeLayout {

    private SwitchCompat optionSwitch;
    private ImageView aboutImageView;
    private TextView titleView;
    private TextView valueView;
    private AboutListener aboutListener;
    private OnSwitchListener switchListener;

    private String title;
    private String value;
    private int titleTextColor = 0;

    public CustomSwitchView(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.item_switch, this);

        optionSwitch = findViewById(R.id.switch_option);
        titleView = findViewById(com.quaranix.csce.R.id.title);
        valueView = findViewById(R.id.value);

        aboutImageView = findViewById(R.id.switch_about_image_view);
        View separator = findViewById(R.id.switch_separator);

        // These defaults hold only until the attributes are applied below; the title set here is
        // replaced by the title attribute, which leaves the field null when no attributes were
        // given.
        optionSwitch.setChecked(true);
        titleView.setText(R.string.on);

        // Passing the container's own id lets one AboutListener serve several rows and tell them
        // apart.
        aboutImageView.setOnClickListener((v) -> {
            if (aboutListener != null) {
                aboutListener.aboutClick(this.getId());
            }
        });

        int separatorStartMargin = 0;

        boolean showValueTextView = true;

        // Parse data coming from XML
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.CustomSwitchView, defStyle, 0);


            if (a != null) {
                // A missing value-view flag defaults to shown, and a missing margin defaults to 0.
                title = a.getString(R.styleable.CustomSwitchView_switch_title);
                value = a.getString(R.styleable.CustomSwitchView_switch_value);
                showValueTextView = a.getBoolean(R.styleable.CustomSwitchView_switch_show_value, true);
                separatorStartMargin = a.getInt(R.styleable.CustomSwitchView_switch_separator_start_margin, 0);
                titleTextColor = a.getColor(R.styleable.CustomSwitchView_switch_title_text_color,
                        ResourcesCompat.getColor(getResources(), R.color.grayDarkText, null));
                a.recycle();
            }
        }

        titleView.setText(title);
        // Without attributes titleTextColor stays 0, so the title keeps the color from the layout;
        // with attributes it falls back to grayDarkText.
        if (titleTextColor != 0) {
            titleView.setTextColor(titleTextColor);
        }
        valueView.setText(value);

        if (!showValueTextView) {
            valueView.setVisibility(GONE);
        }

        // The margin attribute is read as a plain integer in dp and converted to pixels, e.g. 16
        // becomes UiUtils.dpToPx(context, 16); 0 leaves the layout's margin unchanged.
        if (separatorStartMargin != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) separator.getLayoutParams();
            params.setMarginStart(UiUtils.dpToPx(getContext(), separatorStartMargin));
            separator.setLayoutParams(params);
        }

        // The view has no parent while it is being constructed, so getRootView() returns this row
        // itself and the whole row becomes the tap target. Flipping happens before the callback so
        // the listener receives the new state; the value text is not touched here.
        getRootView().setOnClickListener((v) -> {
            if (switchListener != null) {
                optionSwitch.setChecked(!optionSwitch.isChecked());
                switchListener.onSwitchChanged(this.optionSwitch, optionSwitch.isChecked(), this.getId());
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        optionSwitch.setEnabled(enabled);
        titleView.setEnabled(enabled);
        valueView.setEnabled(enabled);
        aboutImageView.setEnabled(enabled);

        // Disabled children are also dimmed to half opacity; the switch is only disabled, not
        // faded.
        titleView.setAlpha(enabled ? 1.0f : 0.5f);
        valueView.setAlpha(enabled ? 1.0f : 0.5f);

        aboutImageView.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * Changes only the switch, unlike setChecked, which also rewrites the value text to on or off;
     * neither calls switchListener.
     */
    public void toggleSwitch(boolean isChecked) {
        optionSwitch.setChecked(isChecked);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setAboutListener(AboutListener listener) {
        // Registering a listener also makes the about icon visible.
        aboutImageView.setVisibility(VISIBLE);
        aboutListener = listener;
    }

    public void setChecked(boolean isChecked) {
        valueView.setText(isChecked ? R.string.on : R.string.off);
        optionSwitch.setChecked(isChecked);
    }

    public boolean isChecked() {
        return optionSwitch.isChecked();
    }

    public interface OnSwitchListener {
        void onSwitchChanged(CompoundButton switchView, boolean isChecked, int resourceId);
    }

    public interface AboutListener {
        void aboutClick(int resourceId);
    }
}
