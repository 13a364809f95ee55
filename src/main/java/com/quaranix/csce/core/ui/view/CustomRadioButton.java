/*
 * A row showing a title, a description, a default mark and a radio button. It is configured either
 * from XML attributes or from a CustomRadioGroupItem through setItem. Checked state lives only in
 * the inner RadioButton. CustomRadioGroup unchecks sibling rows itself.
 */
package com.quaranix.csce.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaranix.csce.core.R;

public class CustomRadioButton extends ConstraintLayout {
    private TextView titleView;
    private TextView descriptionView;
    private TextView defaultView;
    private RadioButton radioView;
    private CustomRadioGroupItem item;

    public CustomRadioButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_radio_button, this);

        titleView = findViewById(R.id.customRadioButtonTitle);
        descriptionView = findViewById(R.id.customRadioButtonDescription);
        defaultView = findViewById(R.id.customRadioButtonDefaultMark);
        radioView = findViewById(R.id.customRadioButtonRadio);

        if (attrs != null) {
            TypedArray styleables = getContext().obtainStyledAttributes(attrs, R.styleable.CustomRadioButton, defStyleAttr, defStyleAttr);
            String title = styleables.getString(R.styleable.CustomRadioButton_title);
            // An empty or missing attribute keeps the text from the inflated layout.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            String description = styleables.getString(R.styleable.CustomRadioButton_description);
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
            }

            boolean isDefault = styleables.getBoolean(R.styleable.CustomRadioButton_isDefault, false);
            // In XML, marking a row as default both shows the mark and checks the radio.
            if (isDefault) {
                defaultView.setVisibility(VISIBLE);
                radioView.setChecked(true);
            } else {
                defaultView.setVisibility(GONE);
            }

            styleables.recycle();
        }
    }

    /**
     * Unlike the XML path, a default item shows the mark but does not check the radio. The title
     * must be a valid string resource. A description of 0 leaves the previous description text in
     * place.
     */
    public void setItem(CustomRadioGroupItem item) {
        this.item = item;

        titleView.setText(item.getTitle());
        if (item.getDescription() != 0) {
            descriptionView.setText(item.getDescription());
        }

        if (item.isDefault()) {
            defaultView.setVisibility(VISIBLE);
        } else {
            defaultView.setVisibility(GONE);
        }
    }

    public boolean isChecked() {
        return radioView.isChecked();
    }

    public CustomRadioGroupItem getItem() {
        return item;
    }

    /**
     * Only this row changes; siblings are not unchecked here.
     */
    public void setChecked(boolean checked) {
        radioView.setChecked(checked);
    }
}
