/*
 * Shows a Peltor connection-problem panel inside a given parent. It inflates the panel and fills
 * in the image, title, description and support text. Retry and optional cancel actions are wired
 * up. The parent's current content is replaced and the parent fades in over 500 ms, and half a
 * second later the panel scrolls toward its bottom.
 */
package a3m.com.dsrl.ui.equipment.connect;

import a3m.com.dsrl.R;
import a3m.com.dsrl.utils.TextUtil;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaranix.csce.core.ui.utils.DialogUtil;

class PeltorConnectionIssueViewHelper {

  /**
   * imageRes, title, description and retryButtonTitle are resource ids. cancelAction may be null;
   * retryAction must not be.
   */
  static void animateShowPeltorInstruction(ViewGroup parent,
                                           int imageRes,
                                           int title,
                                           int description,
                                           DialogUtil.Action cancelAction,
                                           DialogUtil.Action retryAction,
                                           int retryButtonTitle) {
    Context context = parent.getContext();
    // A null cancel action only means no click handler is attached. This method does not hide the
    // cancel view.
    boolean hideCancel = (cancelAction == null);
    View view = LayoutInflater.from(context).inflate(R.layout.view_peltor_not_found, parent, false);
    ImageView deviceImage = view.findViewById(R.id.peltorNotFoundImage);
    deviceImage.setImageDrawable(ContextCompat.getDrawable(context, imageRes));
    TextView titleView = view.findViewById(R.id.peltorNotFoundTitle);
    titleView.setText(title);
    TextView descriptionView = view.findViewById(R.id.peltorNotFoundDescription);
    descriptionView.setText(description);
    TextView emailView = view.findViewById(R.id.peltorNotFoundInstructionEmail);
    // The support text is styled white through the project's TextUtil helper.
    TextUtil.Companion.setSpannableForSupport(context, emailView, ContextCompat.getColor(context, R.color.white));

    if (!hideCancel) {
      view.findViewById(R.id.peltorNotFoundCancel).setOnClickListener(view1 -> {
        cancelAction.onValue(null);
      });
    }
    AppCompatButton connectButton = view.findViewById(R.id.peltorNotFoundRetry);
    connectButton.setText(retryButtonTitle);
    // retryAction is called without a null check, so passing null would fail only when retry is
    // tapped.
    connectButton.setOnClickListener(view1 -> {
      retryAction.onValue(null);
    });

    ScrollView scroll = view.findViewById(R.id.scroll);
    // Delayed by 500 ms so layout has finished. The target y equals the scroll view's own height,
    // and ScrollView clamps it to its scroll range; for a 600 px tall view with 400 px of overflow
    // it stops at 400.
    scroll.postDelayed(() -> {
      scroll.smoothScrollTo(0, scroll.getHeight());
    }, 500);

    // Earlier content of the parent is dropped, so repeated calls show only the latest panel.
    parent.removeAllViews();
    parent.addView(view);
    // Alpha is set to 0 before the parent is made visible, so the panel appears through the fade
    // rather than as a flash.
    parent.setAlpha(0);
    parent.setVisibility(View.VISIBLE);
    parent.animate()
        .alpha(1f)
        .setDuration(500)
        .start();
  }
}
