/*
 * Shows a labelled volume slider with min and max icons, an optional value label and an optional
 * about icon. init inflates item_volume, reads the VolumeView attributes for the title, divider,
 * visibility flags and icon resources, then installs a seek bar listener. Every progress change,
 * whether from a drag or from setProgress, refreshes the value text through setValue and shows the
 * off icon in place of the min icon at zero. The OnVolumeChangeListener hears only the released
 * value when a drag ends. Taps on the title or the about icon report this view's id to the
 * AboutClickListener.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaranix.csce.core.ui.utils.UiUtils;

public class VolumeView extends ConstraintLayout {

    private SegmentedSeekBar volumeBar;
    private TextView valueView;
    private TextView titleTextView;
    private ImageView aboutImageView;
    private ImageView volumeMinView;
    private ImageView volumeMaxView;

    private OnVolumeChangeListener volumeListener;
    private ProgressToValueConverter valueConverter;
    private AboutClickListener aboutListener;
    /**
     * Becomes true only through setProgress. User drags leave it unchanged, so isInitialized tells
     * whether code has pushed a value yet.
     */
    private boolean initialized = false;

    /**
     * Drawable resource ids, replaced by the volume_icon_* attributes when those are given. The
     * off icon takes the min icon's place whenever progress is 0.
     */
    private int minIcon = R.drawable.ic_volume_min;
    private int maxIcon = R.drawable.ic_volume_max;
    private int offIcon = R.drawable.ic_volume_off;

    public interface ProgressToValueConverter {
        String convert(int progress);
    }

    public interface OnVolumeChangeListener {
        void onVolumeChanged(int id, int value);
    }

    public interface AboutClickListener {
        void aboutClick(int id);
    }

    public VolumeView(Context context) {
        super(context);
        init(null, 0);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.item_volume, this);
        titleTextView = findViewById(R.id.volume_title_view);
        valueView = findViewById(R.id.volume_value_view);
        volumeBar = findViewById(R.id.volume_seek_bar);
        View dividerView = findViewById(R.id.volume_divider_view);
        aboutImageView = findViewById(R.id.about_image_view);
        volumeMinView = findViewById(R.id.volume_min_view);
        volumeMaxView = findViewById(R.id.volume_max_view);

        // Start margin for the divider, in dp. The value 0 keeps whatever margin the layout
        // declares.
        int dividerMargin = 0;

        boolean showTitle = true;
        boolean showDivider = true;
        // The value label and the ticks are opt-in, while the title and the divider are opt-out.
        // When showValue is false, the label keeps the visibility set in the layout.
        boolean showValue = false;
        boolean showTicks = false;

        String title = null;

        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VolumeView, defStyle, 0);
            if (typedArray != null) {
                title = typedArray.getString(R.styleable.VolumeView_volume_title);

                dividerMargin = typedArray.getInt(R.styleable.VolumeView_volume_divider_margin, 0);

                showTitle = typedArray.getBoolean(R.styleable.VolumeView_volume_has_title, true);
                showDivider = typedArray.getBoolean(R.styleable.VolumeView_volume_has_divider, true);
                showValue = typedArray.getBoolean(R.styleable.VolumeView_volume_show_value, false);
                showTicks = typedArray.getBoolean(R.styleable.VolumeView_volume_show_ticks, false);

                minIcon = typedArray.getResourceId(R.styleable.VolumeView_volume_icon_min, R.drawable.ic_volume_min);
                maxIcon = typedArray.getResourceId(R.styleable.VolumeView_volume_icon_max, R.drawable.ic_volume_max);
                offIcon = typedArray.getResourceId(R.styleable.VolumeView_volume_icon_off, R.drawable.ic_volume_off);

                typedArray.recycle();
            }
        }

        // The min icon starts as minIcon even if the bar is at zero. The first progress change or
        // setProgress call corrects it.
        volumeMinView.setImageResource(minIcon);
        volumeMaxView.setImageResource(maxIcon);

        titleTextView.setText(title);

        if (dividerMargin != 0) {
            // The attribute is in dp and goes through UiUtils.dpToPx before it becomes the start
            // margin. setLayoutParams is what makes the new margin take effect in layout.
            ConstraintLayout.LayoutParams params = (LayoutParams) dividerView.getLayoutParams();
            params.setMarginStart(UiUtils.dpToPx(getContext(), dividerMargin));
            dividerView.setLayoutParams(params);
        }

        if (!showTitle) {
            titleTextView.setVisibility(GONE);
        }

        if (!showDivider) {
            dividerView.setVisibility(GONE);
        }

        if (showValue) {
            valueView.setVisibility(VISIBLE);
        }

        if (showTicks) {
            volumeBar.showTicks();
        }

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int volume, boolean fromUser) {
                // fromUser is ignored, so changes made in code update the label and icon too.
                setValue(volume);
                // For example, progress 3 shows minIcon, and dragging down to 0 shows offIcon.
                if (volume != 0) {
                    volumeMinView.setImageResource(minIcon);
                } else {
                    volumeMinView.setImageResource(offIcon);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume listener is called only here, once per drag with the released
                // position. It is not called for each step or for setProgress.
                setValue(seekBar.getProgress());
                if (volumeListener != null) {
                    volumeListener.onVolumeChanged(getId(), seekBar.getProgress());
                }
            }
        });
        // The title and the about image report the same id. A listener shared by several
        // VolumeViews can therefore tell them apart by getId().
        titleTextView.setOnClickListener(view -> {
            if (aboutListener != null) {
                aboutListener.aboutClick(getId());
            }
        });
        aboutImageView.setOnClickListener(view -> {
            if (aboutListener != null) {
                aboutListener.aboutClick(getId());
            }
        });
    }


    /**
     * Without a converter the number is shown as it is, so progress 7 becomes "7". A converter may
     * map the progress to any text.
     */
    private void setValue(int progress) {
        if (valueConverter != null) {
            valueView.setText(valueConverter.convert(progress));
        } else {
            valueView.setText(String.valueOf(progress));
        }
    }

    /**
     * Reformats the current progress straight away, so the label matches the new converter without
     * waiting for a change.
     */
    public void setValueConverter(ProgressToValueConverter converter) {
        valueConverter = converter;
        setValue(getProgress());
    }

    public void setVolumeChangeListener(OnVolumeChangeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    public void setAboutListener(AboutClickListener aboutListener) {
        this.aboutListener = aboutListener;
    }

    public void showAboutIcon() {
        aboutImageView.setVisibility(VISIBLE);
    }

    public void setMaxVolume(int maxVolume) {
        volumeBar.setMax(maxVolume);
    }

    public int getMaxVolume() {
        return volumeBar.getMax();
    }

    /**
     * The seek bar listener runs only when the value actually changes. The explicit setValue call
     * and icon update cover a progress equal to the current one.
     */
    public void setProgress(int progress) {
        initialized = true;
        volumeBar.setProgress(progress);
        setValue(progress);
        volumeMinView.setImageResource(volumeBar.getProgress() != 0 ? minIcon : offIcon);
    }

    public int getProgress() {
        return volumeBar.getProgress();
    }

    /**
     * Returns the same value as getProgress.
     */
    public int getCurrentState() {
        return volumeBar.getProgress();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        volumeBar.setEnabled(enabled);
        // Disabled parts are drawn at half opacity.
        volumeBar.setAlpha(enabled ? 1f : .5f);
        titleTextView.setAlpha(enabled ? 1f : .5f);
        aboutImageView.setAlpha(enabled ? 1f : .5f);
        volumeMinView.setAlpha(enabled ? 1f : .5f);
        volumeMaxView.setAlpha(enabled ? 1f : .5f);
    }

    /**
     * This text stays until the next setValue, which runs on any progress change or converter
     * change.
     */
    public void replaceValue(String value) {
        valueView.setText(value);
    }

    public boolean isInitialized() {
        return initialized;
    }
}
