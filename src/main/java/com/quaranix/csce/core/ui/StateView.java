/*
 * A RelativeLayout banner that inflates view_state into itself, fills an icon, a description and
 * an action text from XML attributes, and forwards taps on the action text to an optional
 * listener. All styling is resolved once, in init during construction; show and hide only toggle
 * visibility, and nothing re-reads the attributes afterwards.
 */
package com.quaranix.csce.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaranix.csce.core.R;

public class StateView extends RelativeLayout {

    private static final String TAG = StateView.class.getSimpleName();

    private String description;
    private String action;
    private Drawable icon;
    /**
     * Zero means "not set" for all three colors: init applies a color only when it is nonzero, so
     * a color value of 0 can never be applied.
     */
    private int textColor = 0;
    private int actionTextColor = 0;
    private int bgColor = 0;

    private ImageView iconImage;
    private TextView descriptionText;
    protected TextView actionText;

    // listener
    private OnActionListener actionListener;

    public StateView(Context context) {
        super(context);
        init(null, 0);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Inflates with this as the root, so the layout's children attach directly to this view; the
     * three lookups expect view_state to define those ids. With the code-only constructor attrs is
     * null, so all colors stay 0, both texts stay null, no colors are applied and the icon is
     * hidden.
     */
    private void init(AttributeSet attrs, int defStyle) {
        View stateLayout = inflate(getContext(), R.layout.view_state, this);
        iconImage = stateLayout.findViewById(R.id.icon_image);
        descriptionText = stateLayout.findViewById(R.id.description_tv);
        actionText = stateLayout.findViewById(R.id.action_tv);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StateView, defStyle, 0);
            try {
                // A missing attribute falls back to a resource color, so when attrs is present all
                // three colors are normally nonzero and get applied below.
                this.bgColor = typedArray.getColor(R.styleable.StateView_bg_color, ResourcesCompat.getColor(getResources(), R.color.critical, null));
                this.textColor = typedArray.getColor(R.styleable.StateView_text_color, ResourcesCompat.getColor(getResources(), R.color.state_text_color, null));
                this.actionTextColor = typedArray.getColor(R.styleable.StateView_action_text_color, ResourcesCompat.getColor(getResources(), R.color.state_text_color, null));
                this.description = typedArray.getString(R.styleable.StateView_description_text);
                this.action = typedArray.getString(R.styleable.StateView_action_text);
                this.icon = typedArray.getDrawable(R.styleable.StateView_icon_image);
            } finally {
                // Recycling sits in finally so the TypedArray is released even if one of the
                // lookups throws.
                typedArray.recycle();
            }
        }
        if (bgColor != 0) {
            setBackgroundColor(bgColor);
        }
        if (textColor != 0) {
            descriptionText.setTextColor(textColor);
            actionText.setTextColor(textColor);
        }
        // Runs after the textColor step, so the action text ends with actionTextColor when both
        // are set.
        if (actionTextColor != 0) {
            actionText.setTextColor(actionTextColor);
        }
        if (icon != null) {
            iconImage.setImageDrawable(icon);
        } else {
            // With no icon the image is set to GONE, so it takes no space in the layout.
            iconImage.setVisibility(GONE);
        }
        descriptionText.setText(description);
        actionText.setText(action);
        // The listener field is read at click time, so setActionListener may be called after
        // construction; while it is null, taps do nothing.
        actionText.setOnClickListener((view) -> {
            if (actionListener != null) {
                actionListener.onActionClick();
            }
        });
    }

    /**
     * Listener view actions
     */
    public interface OnActionListener {

        void onActionClick();
    }
}
