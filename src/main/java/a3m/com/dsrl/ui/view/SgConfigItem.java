/*
 * Builds a settings row made of a coloured header title, an optional info icon at its right-hand
 * end, an optional switch, and a frame where callers place their own content. Every constructor
 * calls init. init inflates view_sg_config_item into this layout, finds the title, switch and
 * content frame, reads the SgConfigItem styled attributes and applies them once. Title clicks and
 * switch changes go to the one OnConfigActionListener kept in a field. The handlers read that
 * field when the event fires, so setListener may be called at any time after construction.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SgConfigItem extends LinearLayout {
    private static final String TAG = SgConfigItem.class.getSimpleName();

    private TextView headerTitleText;
    private String titleText;
    private Drawable headerInfoIcon;
    private int headerTextColor = Color.WHITE;
    private int headerBgColor = Color.WHITE;
    private Switch headerSwitch;
    private String headerSwitchText;
    private int headerSwitchTextColor = Color.WHITE;
    /**
     * False unless sg_header_show_switch is set to true, so the switch starts hidden.
     */
    private boolean shouldShowSwitch;
    private FrameLayout contentContainer;

    /**
     * onInfoClick fires for a tap anywhere on the title text, not only on the icon.
     */
    public interface OnConfigActionListener {
        void onInfoClick(View view);

        void onSwitchChanged(CompoundButton compoundButton, boolean state);
    }

    private OnConfigActionListener listener;

    public SgConfigItem(Context context) {
        super(context);
        init(null, 0);
    }

    public SgConfigItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SgConfigItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public SgConfigItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Only defStyleAttr reaches init. defStyleRes goes only to the superclass, and init passes
        // 0 as the default style resource to obtainStyledAttributes.
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.view_sg_config_item, this);
        // get views
        headerTitleText = findViewById(R.id.title_tv);
        headerSwitch = findViewById(R.id.header_switch);
        contentContainer = findViewById(R.id.content_container);

        // Load attributes
        if (attrs != null) {
            // defStyle lets a theme attribute supply values the XML leaves out. The three colours
            // fall back to colour resources, while the title, icon and switch text stay null when
            // absent.
            final TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.SgConfigItem, defStyle, 0);
            try {
                // Without attrs, the colours keep their Color.WHITE initializers and the title
                // stays null.
                headerTextColor = typedArray.getColor(R.styleable.SgConfigItem_sg_header_text_color,
                        ResourcesCompat.getColor(getResources(), R.color.header_sg_title_text, null));
                headerBgColor = typedArray.getColor(R.styleable.SgConfigItem_sg_header_bg_color,
                        ResourcesCompat.getColor(getResources(), R.color.header_sg_title_bg, null));
                titleText = typedArray.getString(R.styleable.SgConfigItem_sg_title_text);
                headerInfoIcon = typedArray.getDrawable(R.styleable.SgConfigItem_sg_header_info_icon);
                shouldShowSwitch = typedArray.getBoolean(R.styleable.SgConfigItem_sg_header_show_switch, false);
                headerSwitchText = typedArray.getString(R.styleable.SgConfigItem_sg_header_switch_text);
                headerSwitchTextColor = typedArray.getColor(R.styleable.SgConfigItem_sg_header_switch_text_color,
                        ResourcesCompat.getColor(getResources(), R.color.header_sg_title_text, null));
            } finally {
                // Recycling in finally returns the array even if one of the reads throws.
                typedArray.recycle();
            }
        }

        headerTitleText.setTextColor(headerTextColor);
        headerTitleText.setText(titleText);
        headerTitleText.setBackgroundColor(headerBgColor);
        if (headerInfoIcon != null) {
            // The icon goes in the right-hand slot at its intrinsic size. With no icon, the
            // title's compound drawables stay as the layout set them.
            headerTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, headerInfoIcon, null);
        }
        // The switch text and colour are applied only when the switch is shown. GONE also removes
        // the switch's space from the row.
        if (shouldShowSwitch) {
            headerSwitch.setTextColor(headerSwitchTextColor);
            headerSwitch.setText(headerSwitchText);
            headerSwitch.setVisibility(VISIBLE);
        } else {
            headerSwitch.setVisibility(GONE);
        }

        // handle click listeners
        headerTitleText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInfoClick(view);
            }
        });
        // This listener runs for setChecked calls made in code as well as for taps, so code that
        // restores the switch state also triggers onSwitchChanged.
        headerSwitch.setOnCheckedChangeListener((compoundButton, state) -> {
            if (listener != null) {
                listener.onSwitchChanged(compoundButton, state);
            }
        });
    }

    /**
     * Passing null silences both callbacks.
     */
    public void setListener(OnConfigActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callers add their own child views here. The field is assigned only in init, so it is the
     * same frame for the view's lifetime.
     */
    public FrameLayout getContentContainer() {
        return contentContainer;
    }
}
