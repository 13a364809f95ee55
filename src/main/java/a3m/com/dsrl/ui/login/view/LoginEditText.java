/*
 * An edit text that hides the soft keyboard when Back is pressed while it has focus, yet still
 * lets the Back key go on to its normal handling.
 */
package a3m.com.dsrl.ui.login.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

public class LoginEditText extends AppCompatEditText {

    /**
     * Kept from the constructor so onKeyPreIme can look up the input method service.
     */
    private Context context;

    public LoginEditText(Context context) {
        super(context);
        this.context = context;
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LoginEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the key before the input method does. That is why Back can be caught
        // here while the keyboard is still showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindowToken(), 0);
            // Returning false does not consume Back, so normal Back handling still follows the
            // keyboard being hidden.
            return false;
        }
        return false;
    }
}
