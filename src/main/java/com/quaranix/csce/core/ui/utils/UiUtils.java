/*
 * Converts density-independent sizes to pixels, and shows or hides the soft keyboard through
 * InputMethodManager.
 */
package com.quaranix.csce.core.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiUtils {

    /**
     * @return {@code value} given in device independent pixels (dp) converted to pixels
     */
    public static int getDP(Context context, float value) {
        // Without a context, the value is returned unscaled. Otherwise the converted float is
        // truncated: 10dp at density 2 gives 20, and 3dp at density 1.5 gives 4.
        if (context != null) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
        return (int) value;
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void showKeyboard(Activity activity) {
        if(activity!=null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm!=null) {
                // toggleSoftInput flips the keyboard's state, so calling this while an implicitly
                // shown keyboard is up hides it.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }

    }

    public static void hideKeyboard(Activity activity) {
        if(activity!=null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // The decor view's window token is used, so no focused view is needed.
                inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Same scaling as getDP, but it needs a non-null context and an integer dp value. The product
     * is truncated.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }
}
