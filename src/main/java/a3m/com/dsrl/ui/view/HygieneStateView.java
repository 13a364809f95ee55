/*
 * Extends StateView so that tapping its inherited actionText asks for confirmation in a yes/no
 * dialog before anything happens. Only the positive button forwards to the registered
 * OnActionListener; the negative button's callback is empty, so dismissing does nothing.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.util.AttributeSet;

import com.quaranix.csce.core.ui.StateView;
import com.quaranix.csce.core.ui.utils.DialogUtil;

public class HygieneStateView extends StateView {
    private OnActionListener actionListener;

    public HygieneStateView(Context context) {
        super(context);
        setViewAction(context);
    }

    public HygieneStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewAction(context);
    }

    public HygieneStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setViewAction(context);
    }

    private void setViewAction(Context context) {
        actionText.setOnClickListener(view ->
                DialogUtil.showDialog(context,
                        R.string.hygiene_state_description,
                        R.string.hygiene_state_replacement_message,
                        R.string.yes, R.string.no,
                        () -> {
                            // The listener is looked up at confirm time, so one set after
                            // construction, or replaced while the dialog is open, is the one
                            // called.
                            if (actionListener != null) {
                                actionListener.onActionClick();
                            }
                        }, () -> {
                        }));
    }

    public void setHygieneActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public interface OnActionListener {
        void onActionClick();
    }
}
