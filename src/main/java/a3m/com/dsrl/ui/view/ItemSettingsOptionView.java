/*
 * Shows a settings entry built from item_settings_option: a title from the option_text attribute
 * and an arrow icon. A tap anywhere on the view calls OnActionListener.settingsClick when a
 * listener is set, and setEnabled dims the title and arrow to signal the disabled state.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Custom View, which represents a container with text, arrow elements
 */
public class ItemSettingsOptionView extends RelativeLayout {

    private TextView tvTitle;
    private ImageView arrowImageView;
    private OnActionListener listener;

    public ItemSettingsOptionView(Context context) {
        super(context);
        init(null, 0);
    }

    public ItemSettingsOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ItemSettingsOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init( AttributeSet attrs, int defStyle) {
        // With this view passed as the parent, inflate attaches the layout and returns this view,
        // so the click listener covers the whole entry; the listener field is read on each tap, so
        // setListener may be called later.
        View rootView = inflate(getContext(), R.layout.item_settings_option, this);
        rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.settingsClick();
            }
        });

        tvTitle = findViewById(com.quaranix.csce.R.id.title);
        arrowImageView = findViewById(R.id.arrow);

        // Parse data coming from XML
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.ItemSettingsOptionView, defStyle, 0);

            String text = null;
            if (a != null) {
                // If the attribute is absent, getString returns null and the title becomes empty.
                text = a.getString(R.styleable.ItemSettingsOptionView_option_text);
                tvTitle.setText(text);
                a.recycle();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Setting dim state view to textural and arrow views
        if (enabled) {
            tvTitle.setAlpha(1.0f);
            arrowImageView.setAlpha(1.0f);
        } else {
            tvTitle.setAlpha(0.5f);
            arrowImageView.setAlpha(0.5f);
        }

        // Disabling this view, which carries the click listener, stops taps from reaching
        // settingsClick; the child views themselves are not disabled.
        super.setEnabled(enabled);
    }

    public interface OnActionListener {
        void settingsClick();
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }
}
