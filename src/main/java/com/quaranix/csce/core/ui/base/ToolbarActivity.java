/*
 * Abstract AppCompat activity that sets the content view from getLayoutId and, when needSetToolbar
 * returns true, installs a custom toolbar as the support action bar, with its own title, left and
 * right image actions and a start spacer. Both setTitle overloads are overridden to write into the
 * custom title view, because the action bar's built-in title is disabled. Each toolbar helper uses
 * the views found in onCreate, so each one expects needSetToolbar to have returned true.
 */
package com.quaranix.csce.core.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaranix.csce.core.R;

public abstract class ToolbarActivity extends AppCompatActivity {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView toolbarLeftAction;
    private ImageView toolbarRightAction;
    private View startSpace;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set here, before the subclass onCreate bodies run, so BaseActivity can
        // find its views right after calling super.onCreate.
        setContentView(getLayoutId());
        if (needSetToolbar()) {
            toolbar = findViewById(R.id.toolbar);
            startSpace = toolbar.findViewById(R.id.startSpace);
            toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            toolbarLeftAction = toolbar.findViewById(R.id.toolbar_left_action);
            toolbarRightAction = toolbar.findViewById(R.id.toolbar_right_action);
            setSupportActionBar(toolbar);
            // The built-in title is hidden, so only toolbarTitle shows text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    public void setToolbarTitleGravity(int gravity) {
        toolbarTitle.setGravity(gravity);
    }

    protected void enableToolbarLeftBackButton() {
        final Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24dp);
        toolbarLeftAction.setImageDrawable(icon);
        toolbarLeftAction.setVisibility(View.VISIBLE);
        // Both the left back button and the right close button call onBackPressed.
        toolbarLeftAction.setOnClickListener(view -> onBackPressed());
    }

    protected void disableToolbarLeftBackButton() {
        toolbarLeftAction.setVisibility(View.GONE);
    }

    protected void hideToolbarStartSpace() {
        startSpace.setVisibility(View.GONE);
    }

    protected void showToolbarStartSpace() {
        startSpace.setVisibility(View.VISIBLE);
    }

    public void enableRightToolbarCloseButton() {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_close);
        toolbarRightAction.setImageDrawable(icon);
        toolbarRightAction.setVisibility(View.VISIBLE);
        toolbarRightAction.setOnClickListener(view -> onBackPressed());
    }

    public void disableRightToolbarButton() {
        toolbarRightAction.setVisibility(View.GONE);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }



    @Override
    public void setTitle(@StringRes final int titleId) {
        // Routes through the CharSequence overload, so both overloads write to toolbarTitle.
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(final CharSequence title) {
        toolbarTitle.setText(title);
    }

    public void enableToolbarRightButton(final Drawable icon, final View.OnClickListener listener) {
        toolbarRightAction.setImageDrawable(icon);
        toolbarRightAction.setVisibility(View.VISIBLE);
        toolbarRightAction.setOnClickListener(listener);
    }

    protected abstract boolean needSetToolbar();

    protected abstract int getLayoutId();
}
