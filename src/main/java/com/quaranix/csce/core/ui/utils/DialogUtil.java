/*
 * Builds and shows the app's dialogs and snackbars from resource IDs or strings. The showDialog
 * overloads only fill in defaults (cancelable true, no dismiss callback) and resolve string
 * resources. They all end in the String-based variant, which configures an AlertDialog.Builder and
 * shows it. The custom-layout dialogs inflate a layout, fill its views, and wire its buttons to
 * callbacks that close the dialog. Callbacks are Runnables or the nested single-method Action
 * interface, which hands the chosen value back to the caller.
 */
package com.quaranix.csce.core.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.ui.view.CustomRadioGroup;
import com.quaranix.csce.core.ui.view.CustomRadioGroupItem;

import java.util.List;

public class DialogUtil {

    /**
     * Defaults to a cancelable dialog with no dismiss callback. Title and message are string
     * resource IDs resolved through the context.
     */
    public static void showDialog(Context context, int title, int message, int okText, int cancelText, Runnable okAction, Runnable cancelAction) {
        showDialog(context,
                context.getString(title),
                context.getString(message),
                true,
                okText,
                cancelText,
                okAction,
                cancelAction,
                null);
    }

    public static void showDialog(Context context, String title, String message, int okText, int cancelText, Runnable okAction, Runnable cancelAction) {
        showDialog(context,
                title,
                message,
                true,
                okText,
                cancelText,
                okAction,
                cancelAction,
                null);
    }

    /**
     * Passes the int IDs on to the nine-argument int overload, which resolves them, so the dismiss
     * callback ends up null.
     */
    public static void showDialog(Context context, int title, int message, boolean cancelable, int okText, int cancelText, Runnable okAction, Runnable cancelAction) {
        showDialog(context,
                title,
                message,
                cancelable,
                okText,
                cancelText,
                okAction,
                cancelAction,
                null);
    }


    public static void showDialog(Context context, int title, int message, boolean cancelable, int okText, int cancelText, Runnable okAction, Runnable cancelAction, Runnable dismissAction) {
        showDialog(context,
                context.getString(title),
                context.getString(message),
                cancelable,
                okText,
                cancelText,
                okAction,
                cancelAction,
                dismissAction);
    }

    /**
     * Every other showDialog overload ends here. Only this one returns the shown dialog, so a
     * caller that must close the dialog from code needs this variant.
     */
    public static AlertDialog showDialog(Context context, String title, String message, boolean cancelable, int okText, int cancelText, Runnable okAction, Runnable cancelAction, Runnable dismissAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppDialogTheme);
        builder.setCancelable(cancelable);

        // A button text of 0 leaves that button off. Passing 0 for both gives a dialog with no
        // buttons, which the user can close only when cancelable is true.
        if (okText != 0) {
            builder.setPositiveButton(okText, (dialog, which) -> {
                // The dialog is closed first, then the callback runs if it is not null.
                dialog.dismiss();
                if (okAction != null) okAction.run();
            });
        }
        if (cancelText != 0) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                dialog.dismiss();
                if (cancelAction != null) cancelAction.run();
            });
        }

        // The dismiss listener fires on any kind of closing: a button tap, a back press or an
        // outside touch. When a button is tapped it therefore runs in addition to okAction or
        // cancelAction.
        if (dismissAction != null) {
            builder.setOnDismissListener(dialog -> dismissAction.run());
        }

        builder.setTitle(title);
        builder.setMessage(message);
        return builder.show();
    }


    /**
     * Shows a non-cancelable dialog with the progress layout. Back presses and outside taps do not
     * close it, so the caller must keep the returned dialog and dismiss it when the work ends.
     */
    public static AlertDialog showProgressDialog(Activity activity, int text) {
        AlertDialog dialog = (new AlertDialog.Builder(activity, R.style.AppDialogTheme))
                .setTitle(text)
                .setView(activity.getLayoutInflater().inflate(R.layout.dialog_progress, null))
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }


    /**
     * Built without the app dialog theme. It uses the layout's own title, save and cancel views
     * rather than AlertDialog buttons.
     */
    public static void showSelectDialog(Context context, int titleId, List<CustomRadioGroupItem> items, int selectedIndex, Action<CustomRadioGroupItem> saveAction) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.view_radio_dialog, null, false);
        CustomRadioGroup customRadioGroup = dialogLayout.findViewById(R.id.radioDialogRadioGroup);
        customRadioGroup.setItems(items, selectedIndex);

        TextView titleTV = dialogLayout.findViewById(R.id.radioDialogTitle);
        titleTV.setText(titleId);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogLayout).setCancelable(true).create();
        // Save hands the item currently selected in the radio group to saveAction, which must not
        // be null, and only then closes the dialog.
        dialogLayout.findViewById(R.id.radioDialogSaveButton).setOnClickListener(view -> {
            saveAction.onValue(customRadioGroup.getSelectedItem());
            // cancel() rather than dismiss() also fires any cancel listener set on the dialog.
            dialog.cancel();
        });

        // Cancel closes the dialog without calling saveAction. Back presses and outside taps do
        // the same, because the dialog is cancelable.
        dialogLayout.findViewById(R.id.radioDialogCancelButton).setOnClickListener(view -> dialog.cancel());

        dialog.show();
    }


    /**
     * Fills two heading-and-text pairs from four string resource IDs and adds at most one button.
     * With cancelable false and buttonText 0, the user has no way to close the dialog.
     */
    public static void showTwoTitleDialog(Context context, int header1, int text1, int header2, int text2, boolean cancelable, int buttonText, Runnable action) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.view_two_title_dialog, null, false);
        TextView header1TextView = dialogLayout.findViewById(R.id.two_title_dialog_first_title);
        header1TextView.setText(header1);
        TextView text1TextView = dialogLayout.findViewById(R.id.two_title_dialog_first_text);
        text1TextView.setText(text1);

        TextView header2TextView = dialogLayout.findViewById(R.id.two_title_dialog_second_title);
        header2TextView.setText(header2);
        TextView text2TextView = dialogLayout.findViewById(R.id.two_title_dialog_second_text);
        text2TextView.setText(text2);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppDialogTheme);
        builder.setView(dialogLayout);
        builder.setCancelable(cancelable);
        if (buttonText != 0) {
            builder.setPositiveButton(buttonText, (dialog, which) -> {
                dialog.dismiss();
                if (action != null) action.run();
            });
        }

        builder.show();
    }

    /**
     * Show the snackbar with specific message
     * @param view parent view
     * @param message resource id of the message
     * */
    public static void showSnack(View view, int message) {
        // Uses the short snackbar duration; the error variants below use the long one.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Show the snackbar with specific message and red background
     * @param view parent view
     * @param message resource id of the message
     * */

    public static void showErrorSnack(View view, int message) {
        // Resolves the resource ID through the view's resources, then delegates to the String
        // overload.
        showErrorSnack(view, view.getResources().getString(message));
    }
    /**
     * Show the snackbar with specific message and red background
     * @param view parent view
     * @param message message
     * */
    public static void showErrorSnack(View view, String message) {
        Snackbar snack = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The snackbar's own view is restyled before show(). Its text view, found by the design
        // library's id, gets white text, and the view gets a red background.
        View snackbarView = snack.getView();
        ((TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text)).setTextColor(view.getResources().getColor(R.color.white));
        snackbarView.setBackgroundColor(view.getResources().getColor(R.color.red_alert));
        snack.show();
    }

    /**
     * Single-method callback used by the select dialogs to pass back the chosen value.
     */
    public interface Action<T> {
        void onValue(T value);
    }
    /**
     * Lists each pair as a tappable row: first is the label shown, and second is the value handed
     * to action when that row is tapped. The sheet then closes.
     */
    public static <T> void showBottomSheetSelectDialog(Context context, List<Pair<String, T>> items, Action<T> action) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater =LayoutInflater.from(context);
        // Each row's listener captures its own item, because the loop variable is a fresh,
        // effectively final variable on each iteration.
        for (Pair<String, T> item : items) {
            TextView textView = (TextView) inflater.inflate(R.layout.view_bottom_sheet_text, layout, false);
            textView.setText(
                    item.first);
            textView.setOnClickListener(v -> {
                action.onValue(item.second);
                dialog.dismiss();
            });
            layout.addView(textView);
        }
        dialog.setContentView(layout);
        // Back presses and outside touches cannot close the sheet, so only a row tap closes it.
        // With an empty list the sheet shows nothing and stays open.
        dialog.setCancelable(false);
        dialog.show();
    }

}
