/*
 * A settings row that shows a labeled text field, kept disabled until edit mode, next to an action
 * button that toggles editing. Layout attributes seed the hint, the starting value, whether the
 * button shows and an optional character limit. The button click and the keyboard Done action both
 * go through toggleEditAction. That method either calls a custom ActionListener or switches
 * between startEdit and stopEdit, and reports the text on save. isInEditMode is the state those
 * methods flip and isEdit reads.
 */
package com.quaranix.csce.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.ui.utils.UiUtils;

public class SettingsItemEditableView extends RelativeLayout {
    private TextInputLayout settingsInputView;
    private EditText settingsEditView;
    private TextView actionView;
    private ValueSaveListener saveListener;
    private ActionListener actionListener;
    /**
     * Button label while not editing; actionAltTitle replaces it during editing, and stopEdit puts
     * this one back.
     */
    private int actionTitle = R.string.settings_edit_action;
    private int actionAltTitle = R.string.save;
    private boolean isInEditMode = false;
    /**
     * Zero means no limit; it is only read from the layout attribute, so setting it later in code
     * has no effect.
     */
    private int maxLength;

    public interface ValueSaveListener {
        void onValueSave(String value);
    }

    /**
     * When set, this takes over the button and Done key entirely, so edit mode and
     * ValueSaveListener are no longer reached through them.
     */
    public interface ActionListener {
        void onAction();
    }

    public SettingsItemEditableView(Context context) {
        super(context);
        init(null, 0);
    }

    public SettingsItemEditableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SettingsItemEditableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Every constructor funnels here. The field starts disabled so it cannot be typed into before
     * startEdit.
     */
    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.item_editable_activated, this);
        settingsInputView = findViewById(R.id.settings_item_input_layout);
        settingsEditView = findViewById(R.id.settings_item_edit_text);
        actionView = findViewById(R.id.action_button);
        settingsEditView.setEnabled(false);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SettingsItemEditableView, defStyle, 0);
            if (ta != null) {
                String title = ta.getString(R.styleable.SettingsItemEditableView_editable_activated_title);
                String value = ta.getString(R.styleable.SettingsItemEditableView_editable_activated_value);
                // Defaults to true, so the button is hidden only when the attribute is explicitly
                // false.
                boolean hasAction = ta.getBoolean(R.styleable.SettingsItemEditableView_editable_has_action, true);
                if (!hasAction) hideActionButton();

                // With a value of 20, the counter max becomes 20 and a LengthFilter caps input at
                // 20 characters. The counter itself is switched on only while editing.
                maxLength = ta.getInt(R.styleable.SettingsItemEditableView_editable_activated_maxLength, 0);

                settingsInputView.setHint(title);
                settingsEditView.setText(value);
                if (maxLength > 0) {
                    settingsInputView.setCounterMaxLength(maxLength);
                    setMaxLengthFilter(maxLength);
                }
                ta.recycle();
            }
        }
        // Listeners are attached after the attributes are read, so they are set up whether or not
        // attrs was given.
        actionView.setText(actionTitle);
        actionView.setOnClickListener(v -> toggleEditAction());
        // Done behaves like pressing the button and returns true to consume the event. Other IME
        // actions return false, so their default handling still runs.
        settingsEditView.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                toggleEditAction();
                return true;
            }
            return false;
        });
    }

    public void showActionButton() {
        actionView.setVisibility(View.VISIBLE);
    }

    public void hideActionButton() {
        actionView.setVisibility(View.GONE);
    }

    /**
     * Without an ActionListener, a press while editing leaves edit mode and then passes the
     * current text to saveListener; a press while not editing enters it.
     */
    private void toggleEditAction() {
        if (null != actionListener) {
            actionListener.onAction();
        } else if (isEdit()) {
            stopEdit();
            if (null != saveListener)
                saveListener.onValueSave(getText());
        } else {
            startEdit();
        }
    }

    public void setAction(ActionListener listener) {
        actionListener = listener;
    }

    public void setOnValueSaveListener(ValueSaveListener listener) {
        saveListener = listener;
    }

    public void setHint(String hint) {
        settingsInputView.setHint(hint);
    }

    public void setText(String text) {
        settingsEditView.setText(text);
    }

    public String getText() {
        return settingsEditView.getEditableText().toString();
    }

    public void setActionTitle(int strId) {
        actionTitle = strId;
        actionView.setText(actionTitle);
    }

    public boolean isEdit() {
        return isInEditMode;
    }

    /**
     * Focusability is restored before requestFocus because stopEdit turned it off. The cursor goes
     * to the end, for example position 3 for the text "abc".
     */
    public void startEdit() {
        isInEditMode = true;
        settingsEditView.setFocusable(true);
        settingsEditView.setFocusableInTouchMode(true);
        settingsEditView.setEnabled(true);
        settingsEditView.requestFocus();
        settingsEditView.setSelection(settingsEditView.getText().length());
        actionView.setText(actionAltTitle);
        UiUtils.showKeyboard(settingsEditView);
        if (maxLength > 0) settingsInputView.setCounterEnabled(true);
    }

    /**
     * Clears any error and hides the keyboard. The cast means the view must be created with an
     * Activity context.
     */
    public void stopEdit() {
        isInEditMode = false;
        clearError();
        settingsEditView.setEnabled(false);
        actionView.setText(actionTitle);
        settingsEditView.setFocusable(false);
        settingsEditView.setFocusableInTouchMode(false);
        UiUtils.hideKeyboard((Activity) getContext());
        if (maxLength > 0) settingsInputView.setCounterEnabled(false);
    }

    /**
     * Applies only to the inner field, not to this layout, since super is not called.
     */
    @Override
    public void setFocusable(boolean focusable) {
        settingsEditView.setFocusable(focusable);
        settingsEditView.setFocusableInTouchMode(focusable);
    }

    /**
     * Takes a string resource id and resolves it through the context.
     */
    public void setError(int string) {
        settingsInputView.setErrorEnabled(true);
        settingsInputView.setError(getContext().getString(string));
    }

    public void clearError() {
        settingsInputView.setErrorEnabled(false);
    }

    /**
     * Replaces any filters already on the field with this single length filter.
     */
    private void setMaxLengthFilter(int maxLength) {
        InputFilter[] filter = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        settingsEditView.setFilters(filter);
    }

    public void setInputType(int type) {
        settingsEditView.setInputType(type);
    }

    /**
     * Disabling leaves edit mode without calling saveListener, so unsaved text is not reported.
     * Enabling shows the button even if the layout attribute had hidden it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) stopEdit();
        actionView.setVisibility(enabled ? VISIBLE : GONE);
        super.setEnabled(enabled);
    }
}
