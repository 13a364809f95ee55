/*
 * A labeled read-only field whose value is picked from a Spinner of DropDownViewItem entries and
 * reported through Callback. initOptions stores the list and callback and picks one of two modes.
 * In new mode the spinner is visible and every selection is reported at once. In edit mode an
 * action button toggles between an editing step (spinner shown and opened) and a saving step
 * (spinner hidden, selection reported). The spinner's closed row is hidden, so the edit text shows
 * the chosen label instead.
 */
package com.quaranix.csce.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.architecture.model.DropDownViewItem;

import java.util.List;

public class CustomDropDownView extends RelativeLayout {
    private TextInputLayout settingsInputView;
    private EditText settingsEditView;
    private TextView actionButton;
    private Spinner spinner;
    private List<DropDownViewItem> optionsList;
    private Callback callback;

    /**
     * Index restored whenever the spinner is shown or reopened; setText derives it from a string
     * resource id.
     */
    private int defaultPosition;
    /**
     * Whatever the spinner reports as selected right after the adapter is attached. It is used as
     * the fallback in setValue and in onNothingSelected.
     */
    private DropDownViewItem defaultItem;

    /**
     * True during edit mode's saving step, while the action text reads save and the spinner is
     * visible.
     */
    private boolean isInSaveMode = false;

    public CustomDropDownView(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomDropDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.item_editable_dropdown, this);

        settingsInputView = this.findViewById(R.id.editable_item_input);
        settingsEditView = this.findViewById(R.id.editable_item_edit);
        spinner = this.findViewById(R.id.spinner);
        actionButton = this.findViewById(R.id.action_text_view);

        settingsEditView.setEnabled(false);

        if (attrs != null) {
            // Load attributes
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomDropDownView, defStyle, 0);
            if (typedArray != null) {
                final String title = typedArray.getString(R.styleable.CustomDropDownView_editable_dropdown_title);
                final String value = typedArray.getString(R.styleable.CustomDropDownView_editable_dropdown_value);

                settingsInputView.setHint(title);
                settingsEditView.setText(value);

                typedArray.recycle();
            }
        }
    }

    public void setHint(String hint) {
        settingsInputView.setHint(hint);
    }

    /**
     * Looks up the position by resource id. For options with ids A, B, C and textId B the position
     * is 1, and an unknown id, or a call made before initOptions, gives 0.
     */
    public final void setText(@StringRes int textId) {
        this.defaultPosition = getDefaultPosition(textId);
        spinner.setSelection(defaultPosition);
        settingsEditView.setText(textId);
    }

    public String getText() {
        // Returns the label shown in the edit text, which follows the spinner selection.
        return settingsEditView.getEditableText().toString();
    }

    public DropDownViewItem getSelectedItem() {
        return (DropDownViewItem) spinner.getSelectedItem();
    }

    public void initOptions(List<DropDownViewItem> options, final OptionMode optionMode, Callback callback) {
        optionsList = options;
        this.callback = callback;

        if (OptionMode.OPTION_MODE_NEW.equals(optionMode)) {
            spinner.setVisibility(VISIBLE);
            spinner.setSelection(defaultPosition);
        } else if (OptionMode.OPTION_MODE_EDIT.equals(optionMode)) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setOnClickListener(view -> doAction());
        }

        // Tapping the whole view opens the spinner only in new mode or during the saving step of
        // edit mode.
        this.setOnClickListener(view -> {
            if (OptionMode.OPTION_MODE_NEW.equals(optionMode) || isInSaveMode) {
                spinner.performClick();
            }
        });

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getContext(), options);
        spinner.setAdapter(adapter);
        spinner.setGravity(Gravity.BOTTOM);
        spinner.setDropDownVerticalOffset(96);

        defaultItem = (DropDownViewItem) spinner.getSelectedItem();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int i, long l) {
                DropDownViewItem item = (DropDownViewItem) spinner.getSelectedItem();
                // The label always follows the selection, but in edit mode the callback waits
                // until doAction saves.
                settingsEditView.setText(item.getDisplayNameResId());

                if (OptionMode.OPTION_MODE_NEW.equals(optionMode)) {
                    setValue();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Reports the fallback item directly to the callback.
                callback.selectItem(defaultItem);
            }

        });
    }

    /**
     * The flag flips after the branch, so the branch reads the old state. On the first click the
     * flag is false, so the spinner is shown and opened, the text becomes save, and the flag
     * becomes true.
     */
    private void doAction() {
        if (isInSaveMode) {
            actionButton.setText(R.string.settings_edit_action);
            spinner.setVisibility(GONE);
            setValue();
        } else {
            actionButton.setText(R.string.save);
            spinner.setVisibility(VISIBLE);
            spinner.setSelection(defaultPosition);
            spinner.performClick();
        }

        isInSaveMode = !isInSaveMode;
    }

    private int getDefaultPosition(@StringRes int textId) {
        if (optionsList != null) {
            for (int index = 0; index < optionsList.size(); index++) {
                DropDownViewItem item = optionsList.get(index);
                // Null entries are skipped, and with duplicate ids the first match wins.
                if (item != null && item.getDisplayNameResId() == textId) return index;
            }
        }

        return 0;
    }

    private void setValue() {
        DropDownViewItem item = ((DropDownViewItem) spinner.getSelectedItem());
        // Falls back to the item captured in initOptions when the spinner has no selection.
        // Reporting is skipped if no callback is set.
        if (item == null) item = defaultItem;
        if (callback != null) callback.selectItem(item);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A pending edit is abandoned without reporting, returning the button to the edit label.
        if (isInSaveMode) {
            actionButton.setText(R.string.settings_edit_action);
            spinner.setVisibility(GONE);
            isInSaveMode = false;
        }
        // The button's visibility follows enabled in either mode, so enabling shows it even in new
        // mode.
        actionButton.setVisibility(enabled ? VISIBLE : GONE);
        super.setEnabled(enabled);
    }

    /**
     * getView returns a hidden row so the closed spinner draws nothing, while getDropDownView
     * fills rows from the list, reusing a holder kept in the view tag.
     */
    private static class CustomSpinnerAdapter extends ArrayAdapter<DropDownViewItem> {
        List<DropDownViewItem> items;

        LayoutInflater inflater;

        CustomSpinnerAdapter(final Context context, List<DropDownViewItem> items) {
            super(context, R.layout.item_dropdown_list, R.id.title_view, items);
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.item_dropdown_list, parent, false);
            }

            view.setVisibility(GONE);

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ItemViewHolder holder;

            // items is the same list object passed to initOptions.
            final DropDownViewItem item = items.get(position);

            if (view == null) {
                view = inflater.inflate(R.layout.item_dropdown_list, parent, false);
                holder = new ItemViewHolder(view);
                // The holder is stored in the tag so a recycled row skips its findViewById lookup.
                view.setTag(holder);

            } else {
                holder = (ItemViewHolder) view.getTag();
            }

            holder.title.setText(item.getDisplayNameResId());

            return view;
        }

        class ItemViewHolder {
            TextView title;

            ItemViewHolder(View itemView) {
                title = itemView.findViewById(R.id.title_view);
            }
        }
    }

    public enum OptionMode {
        OPTION_MODE_NEW,
        OPTION_MODE_EDIT
    }

    /**
     * Receives the chosen or fallback item; it may be called repeatedly with the same item.
     */
    public interface Callback {
        void selectItem(DropDownViewItem item);
    }
}
