/*
 * Shows a modal title-and-message dialog over a given activity, using the dialog_details layout.
 * The constructors only store their inputs. showDialog builds a fresh Dialog on each call, fills
 * in the title and description, and can reveal the telephone label and value. Cancelling is turned
 * off, so the dismiss button is the only way to close it.
 */
package a3m.com.dsrl.ui.equipment.details;

import a3m.com.dsrl.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class DetailsDialog {

  FragmentActivity activity;
  String title;
  String information;
  boolean showConnectionInfo;

  public DetailsDialog(FragmentActivity activity, String title, String information) {
    // The short form always passes false, so callers of this constructor never reveal the
    // telephone rows.
    this(activity, title, information, false);
  }

  public DetailsDialog(FragmentActivity activity, String title, String information, boolean showConnectionInfo) {
    this.activity = activity;
    this.title = title;
    this.information = information;
    this.showConnectionInfo = showConnectionInfo;
  }

  public void showDialog() {
    final Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_details);

    // getWindow may return null, so it is checked first. A transparent window background leaves
    // the layout's own background as the only visible frame.
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(
          new ColorDrawable(Color.TRANSPARENT));
    }

    ((TextView) dialog.findViewById(R.id.details_dialog_title)).setText(title);
    ((TextView) dialog.findViewById(R.id.details_dialog_description)).setText(information);
    // The telephone views are only ever made visible here. When the flag is false they keep
    // whatever visibility the layout gives them.
    if (showConnectionInfo) {
      ((TextView) dialog.findViewById(R.id.details_dialog_telephone)).setVisibility(View.VISIBLE);
      ((TextView) dialog.findViewById(R.id.details_dialog_telephone_value)).setVisibility(View.VISIBLE);
    }

    ((Button) dialog.findViewById(R.id.details_dialog_dismiss)).setOnClickListener((View v) -> {
      dialog.dismiss();
    });

    dialog.show();
  }
}
