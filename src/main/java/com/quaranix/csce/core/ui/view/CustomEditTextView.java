/*
 * Wraps a labeled EditText with a tooltip line, a trailing affirmation or error icon and an
 * optional password visibility toggle. XML attributes set the initial hint, text, tooltip,
 * editability and maximum length. A maximum length above zero turns on both the counter and a
 * matching input filter. Validation is driven from outside: setError and clearError switch the
 * layout's error state and icon image, showAffirmation controls the icon's visibility, and isValid
 * needs a visible icon and no error. The keyboard's done action clears focus and hides the soft
 * keyboard.
 */
package com.quaranix.csce.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaranix.csce.core.R;

/**
 * Class represents a content container useful in relaying custom error/affirmation messages.
 */

public class CustomEditTextView extends ConstraintLayout {
    private TextInputLayout inputView;
    private AppCompatEditText editView;
    private TextView tooltipView;
    private ImageView affirmationView;
    private ImageView visibilityToggle;
    /**
     * Tracks the toggle state; it starts false, so the first tap reveals the text.
     */
    private boolean isPasswordVisible = false;

    public CustomEditTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.item_editable, this);

        inputView = this.findViewById(R.id.item_editable_input_layout);
        editView = this.findViewById(R.id.item_editable_edit_text);
        tooltipView = this.findViewById(R.id.item_editable_tooltip);
        affirmationView = this.findViewById(R.id.item_editable_affirmation);
        visibilityToggle = this.findViewById(R.id.item_editable_visibility_toggle);


        if (attrs != null) {
            // Load attributes
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditTextView, defStyle, 0);
            if (typedArray != null) {
                final String title = typedArray.getString(R.styleable.CustomEditTextView_editable_title);
                final String value = typedArray.getString(R.styleable.CustomEditTextView_editable_value);
                final String tooltip = typedArray.getString(R.styleable.CustomEditTextView_editable_tooltip);
                // Fields are editable unless the attribute says otherwise.
                final boolean enabled = typedArray.getBoolean(R.styleable.CustomEditTextView_editable_editable, true);
                // 0, the default, means no limit; only positive values add a counter and filter.
                final int maxLength = typedArray.getInt(R.styleable.CustomEditTextView_editable_maxLength, 0);

                inputView.setHint(title);
                editView.setText(value);
                editView.setEnabled(enabled);
                if (maxLength > 0) {
                    inputView.setCounterEnabled(true);
                    inputView.setCounterMaxLength(maxLength);
                    setMaxLengthFilter(maxLength);
                }

                if (tooltip != null) {
                    setTooltip(tooltip);
                }

                typedArray.recycle();
            }
        }

        // Only the done action is consumed; other actions fall through to default handling.
        editView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                removeFocus();
                return true;
            }

            return false;
        });
    }

    /**
     * Moves the cursor to the start and resets the input type to capitalized sentence text. This
     * replaces any type set through setInputType, including a password type.
     */
    public void focus() {
        editView.requestFocus();
        editView.setSelection(0);
        editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only dims the children and toggles the edit text; the container's own enabled state is
        // left as is.
        inputView.setAlpha(enabled ? 1.0f : 0.5f);
        editView.setAlpha(enabled ? 1.0f : 0.5f);
        tooltipView.setAlpha(enabled ? 1.0f : 0.5f);
        affirmationView.setAlpha(enabled ? 1.0f : 0.5f);

        editView.setEnabled(enabled);
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    /**
     * value must be non-null because its length positions the cursor at the end of the text.
     */
    public void setText(String value) {
        editView.setText(value);
        editView.setSelection(value.length());
    }

    public void setTooltip(String tooltip) {
        tooltipView.setText(tooltip);
    }

    public void showAffirmation(boolean show) {
        affirmationView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Each tap swaps between the password transformation and plain text and updates the icon.
     */
    public void enablePasswordVisibilityToggle() {
        visibilityToggle.setVisibility(VISIBLE);
        visibilityToggle.setOnClickListener(view -> {
            if (isPasswordVisible) {
                editView.setTransformationMethod(new PasswordTransformationMethod());
                visibilityToggle.setImageResource(R.drawable.ic_hide);
            } else {
                editView.setTransformationMethod(null);
                visibilityToggle.setImageResource(R.drawable.ic_show);
            }

            isPasswordVisible = !isPasswordVisible;
        });
    }

    public void setInputType(int inputType) {
        editView.setInputType(inputType);
    }

    public String getText() {
        return editView.getEditableText().toString();
    }

    /**
     * Each call adds another watcher and earlier ones remain. Every edit passes the full current
     * text to each of them.
     */
    public void observeTextChange(ActionListener actionListener) {
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                actionListener.onTextChanged(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Requires both a visible affirmation icon and the layout's error mode being off.
     */
    public boolean isValid() {
        return affirmationView.getVisibility() == VISIBLE && !inputView.isErrorEnabled();
    }


    /**
     * The icon switches to the error image but keeps its current visibility.
     */
    public void setError(@StringRes int errorMessageResource) {
        inputView.setErrorEnabled(true);
        inputView.setError(getContext().getString(errorMessageResource));
        affirmationView.setImageResource(R.drawable.ic_error);
    }

    public void clearError() {
        inputView.setErrorEnabled(false);
        affirmationView.setImageResource(R.drawable.ic_affirmation);
    }

    /**
     * Dropping focus alone does not close the keyboard, so it is also hidden through the window
     * token.
     */
    private void removeFocus() {
        editView.clearFocus();

        InputMethodManager imm = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Replaces every existing filter with this single length filter.
     */
    private void setMaxLengthFilter(int maxLength) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        editView.setFilters(FilterArray);
    }

    public interface ActionListener {
        void onTextChanged(String text);
    }
}
