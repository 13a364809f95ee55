/*
 * Lets the user pick one of three color options, natural, cool or warm, each shown as a background
 * image with an abbreviation and a title. A tap on an option highlights it through the matching
 * select method and then reports it through StateChangeListener. setState highlights an option
 * without any callback, so a host can sync the view from its model without hearing its own change
 * echoed back. The chosen option is kept in currentColor, which setEnabled uses to restore the
 * highlight, and the color title and about icon share one handler that forwards to
 * AboutClickListener.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.model.SgColor;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class SgColorSelector extends ConstraintLayout {

    private TextView naturalAbrView;
    private TextView coolAbrView;
    private TextView warmAbrView;
    private TextView naturalTitleView;
    private TextView coolTitleView;
    private TextView warmTitleView;
    private TextView colorTitleView;
    private ImageView naturalBgView;
    private ImageView coolBgView;
    private ImageView warmBgView;
    private ImageView aboutImageView;
    private StateChangeListener stateListener;
    private AboutClickListener aboutListener;
    /**
     * Starts as UNDEFINED, so until an option is chosen nothing is restored when the view is
     * enabled.
     */
    private SgColor currentColor = SgColor.UNDEFINED;

    public SgColorSelector(Context context) {
        super(context);
        init();
    }

    public SgColorSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SgColorSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_speedglas_color_selector, this);

        naturalTitleView = findViewById(R.id.color_natural_title_view);
        coolTitleView = findViewById(R.id.color_cool_title_view);
        warmTitleView = findViewById(R.id.color_warm_title_view);

        naturalAbrView = findViewById(R.id.color_natural_abr_view);
        coolAbrView = findViewById(R.id.color_cool_abr_view);
        warmAbrView = findViewById(R.id.color_warm_abr_view);

        naturalBgView = findViewById(R.id.color_natural_image_view);
        coolBgView = findViewById(R.id.color_cool_image_view);
        warmBgView = findViewById(R.id.color_warm_image_view);

        colorTitleView = findViewById(R.id.color_title_view);

        // Selecting first means the listener runs after the view already shows the new choice.
        naturalBgView.setOnClickListener(v -> {
            selectNatural();
            if (stateListener != null) {
                stateListener.onSelected(SgColor.NATURAL);
            }
        });

        coolBgView.setOnClickListener(v -> {
            selectCool();
            if (stateListener != null) {
                stateListener.onSelected(SgColor.COOL);
            }
        });

        warmBgView.setOnClickListener(v -> {
            selectWarm();
            if (stateListener != null) {
                stateListener.onSelected(SgColor.WARM);
            }
        });

        aboutImageView = findViewById(R.id.color_about_image_view);

        // This local shadows the field of the same name, so the body reaches the registered
        // callback through this.aboutListener; the field is read on each click, so
        // setAboutListener may come after init.
        OnClickListener aboutListener = v -> {
            if (this.aboutListener != null) {
                this.aboutListener.aboutClick();
            }
        };

        colorTitleView.setOnClickListener(aboutListener);
        aboutImageView.setOnClickListener(aboutListener);
    }

    public void setState(SgColor color) {
        // Only the three named colors have a case; UNDEFINED or any other value leaves the current
        // highlight and currentColor unchanged.
        switch (color) {
            case NATURAL:
                selectNatural();
                break;
            case COOL:
                selectCool();
                break;
            case WARM:
                selectWarm();
                break;
        }
    }

    /**
     * Each select method sets the full visual state for all three options, not just the chosen
     * one: the chosen background is marked selected, its abbreviation turns white and its title
     * gray_80, and the other two get gray_50 for both. The result therefore doesn't depend on what
     * was selected before.
     */
    private void selectNatural() {
        naturalBgView.setSelected(true);
        coolBgView.setSelected(false);
        warmBgView.setSelected(false);

        naturalAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        coolAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        warmAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));

        naturalTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_80));
        coolTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        warmTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));

        // Recorded so that setEnabled(true) can reapply this choice.
        currentColor = SgColor.NATURAL;
    }

    private void selectCool() {
        naturalBgView.setSelected(false);
        coolBgView.setSelected(true);
        warmBgView.setSelected(false);

        naturalAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        coolAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        warmAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));

        naturalTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        coolTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_80));
        warmTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));

        currentColor = SgColor.COOL;
    }

    private void selectWarm() {
        naturalBgView.setSelected(false);
        coolBgView.setSelected(false);
        warmBgView.setSelected(true);

        naturalAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        coolAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        warmAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        naturalTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        coolTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        warmTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_80));

        currentColor = SgColor.WARM;
    }

    private void selectUnknown() {
        naturalBgView.setSelected(false);
        coolBgView.setSelected(false);
        warmBgView.setSelected(false);

        naturalAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        coolAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        warmAbrView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));

        naturalTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        coolTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
        warmTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_50));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the three backgrounds are disabled, which stops their taps; super.setEnabled is not
        // called, and the color title and about icon are dimmed to half opacity but stay
        // clickable.
        naturalBgView.setEnabled(enabled);
        coolBgView.setEnabled(enabled);
        warmBgView.setEnabled(enabled);

        colorTitleView.setAlpha(enabled ? 1.0f : 0.5f);
        aboutImageView.setAlpha(enabled ? 1.0f : 0.5f);

        // Re-enabling reapplies the selection and text colors for currentColor; disabling leaves
        // the current colors in place.
        if (enabled) {
            setState(currentColor);
        }
    }

    public void setStateListener(StateChangeListener listener) {
        stateListener = listener;
    }

    public void setAboutListener(AboutClickListener listener) {
        aboutListener = listener;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; hiding the icon still leaves the
     * color title as a tap target for the about callback.
     */
    public void setAboutVisibility(int visibility) {
        aboutImageView.setVisibility(visibility);
    }

    public interface StateChangeListener {
        void onSelected(SgColor color);
    }

    public interface AboutClickListener {
        void aboutClick();
    }

}
