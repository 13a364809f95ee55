/*
 * Header view for the navigation drawer, holding a username label and a logout button. Clicks go
 * to an optional OnSignOptionsClicked listener. Tapping the header reports onViewClicked. The
 * logout button first shows a confirmation dialog, and its confirm action reports onLogoutClicked.
 */
package com.quaranix.csce.core.ui.main.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.ui.utils.DialogUtil;

public class NavigationHeaderView extends ConstraintLayout {

    private TextView userNameView;
    private AppCompatButton logoutButton;

    private OnSignOptionsClicked listener;

    public NavigationHeaderView(Context context) {
        this(context, null);
    }

    public NavigationHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen after inflation, when the child views exist; setters called before
        // this point would hit null fields.
        userNameView = findViewById(R.id.user_name_view);
        logoutButton = findViewById(R.id.logout_view);

        setOnClickListener(view -> {
            if (listener != null) {
                listener.onViewClicked();
            }
        });
        logoutButton.setOnClickListener(view -> buildLogoutDialog());
    }

    public void setListener(OnSignOptionsClicked listener) {
        this.listener = listener;
    }

    public void setUserLoggedIn(boolean isLoggedIn) {
        // GONE rather than INVISIBLE, so the button takes no layout space when the user is logged
        // out.
        logoutButton.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
    }

    private void buildLogoutDialog() {
        DialogUtil.showDialog(
                getContext(),
                R.string.log_out,
                R.string.forget_equipment_dialog_title,
                R.string.log_out,
                R.string.dialog_cancel,
                () -> {
            // The listener is read at confirm time, so whichever listener is set when the user
            // confirms is the one called.
            if (listener != null) {
                listener.onLogoutClicked();
            }
        },
                () -> {});
    }

    public void setUserName(String userName) {
        userNameView.setText(userName);
    }

    public interface OnSignOptionsClicked {

        void onViewClicked();

        void onLogoutClicked();

        void onSignInClicked();

        void onSignUpClicked();

    }
}
