/*
 * Adds a navigation drawer on top of BaseActivity: after the base onCreate, initMenu wires the
 * drawer layout, the NavigationView with a listener supplied by the subclass, an inflated header
 * view, and an ActionBarDrawerToggle tied to the toolbar. The toggle is kept in step with the
 * activity through onPostCreate, configuration changes and options-item handling. showMenu and
 * showBackArrow switch the toolbar between the drawer indicator and a back button, and back mode
 * locks the drawer closed. Header callbacks close the drawer, and tapping the header view also
 * opens the profile screen.
 */
package com.quaranix.csce.core.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.ui.main.INavigationDrawer;
import com.quaranix.csce.core.ui.main.view.NavigationHeaderView;
import com.quaranix.csce.core.ui.profile.ProfileActivity;

public abstract class BaseDrawerActivity extends BaseActivity implements NavigationHeaderView.OnSignOptionsClicked, INavigationDrawer {

    protected NavigationView drawerView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationHeaderView navigationHeaderView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate: the layout and toolbar exist only after ToolbarActivity sets
        // the content view, and initMenu passes getToolbar to the toggle.
        initMenu();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the activity is restored makes the indicator match whether the drawer came
        // back open or closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toggle takes the home item while its drawer indicator is enabled; any other item
        // goes on to super.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setMenuItemVisibilityById(final int id, final boolean visible) {
        // An id that is not in the menu is ignored.
        final MenuItem menuItem = drawerView.getMenu().findItem(id);
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    @Override
    public void setMenuItemSelectedById(final int id, final boolean selected) {
        final MenuItem menuItem = drawerView.getMenu().findItem(id);
        if (menuItem != null) {
            menuItem.setChecked(selected);
        }
    }

    protected void initMenu() {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer_navigation);
        // The listener is fetched during the base onCreate, so it must not depend on state a
        // subclass sets up after calling super.onCreate.
        drawerView.setNavigationItemSelectedListener(getNavigationSelectedListener());

        // Inflated without attaching to drawerView, so addHeaderView is the only place it gets
        // attached.
        navigationHeaderView = (NavigationHeaderView) LayoutInflater.from(this)
                .inflate(R.layout.view_navigation_header, drawerView, false);
        navigationHeaderView.setListener(this);
        drawerView.addHeaderView(navigationHeaderView);

        // The two 0 arguments are the content-description string resources for the open and closed
        // states.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbar(), 0, 0) {

            /**
             * Called when a drawer has settled in a completely open state.
             * The drawer is interactive at this point.
             *
             * @param drawerView The drawer view that was opened.
             */
            @Override
            public void onDrawerOpened(final View drawerView) {
                super.onDrawerOpened(drawerView);
                // Runs the toggle's own handling first, then the activity's onDrawerOpened hook.
                BaseDrawerActivity.this.onDrawerOpened(drawerView);
            }

            /**
             * Called when a drawer has settled in a completely closed state.
             * The drawer is hidden at this point, only the hamburger remains active to open again.
             *
             * @param drawerView The drawer view that was closed.
             */
            @Override
            public void onDrawerClosed(final View drawerView) {
                super.onDrawerClosed(drawerView);
            }

        };
        drawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);
        // Registered as a drawer listener so the toggle sees the drawer's slide, open and close
        // events.
        drawerLayout.addDrawerListener(drawerToggle);
    }

    protected void onDrawerOpened(final View drawerView) {

    }

    protected void showMenu() {
        disableToolbarLeftBackButton();
        hideToolbarStartSpace();
        drawerToggle.setDrawerIndicatorEnabled(true);
        // Clearing the toolbar navigation listener leaves taps on the indicator to the toggle,
        // which opens the drawer.
        drawerToggle.setToolbarNavigationClickListener(null);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    protected void showBackArrow() {
        drawerToggle.setDrawerIndicatorEnabled(false);
        // Locked closed, so swiping cannot open the drawer while the back arrow is shown.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        enableToolbarLeftBackButton();
        showToolbarStartSpace();
    }

    protected abstract NavigationView.OnNavigationItemSelectedListener getNavigationSelectedListener();

    /**
     * Checks the top-level item whose id equals the argument and unchecks every other one, then
     * closes the drawer. Example: items A, B, C with id B gives A off, B on, C off. The comparison
     * unboxes id, so it must not be null.
     */
    protected void setCheckedAndCloseDrawer(@IdRes final Integer id) {
        final Menu menu = drawerView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            item.setChecked(id == item.getItemId());
        }
        drawerLayout.closeDrawer(drawerView);
    }

    @Override
    public void bindUsername(final String name) {
        // The header is null only before initMenu has run; calls made then do nothing.
        if (navigationHeaderView != null) {
            navigationHeaderView.setUserName(name);
        }
    }

    @Override
    public void bindUsername(@StringRes int resId) {
        if (navigationHeaderView != null) {
            navigationHeaderView.setUserName(getString(resId));
        }
    }

    @Override
    public void setLoggedIn(final boolean loggedIn) {
        if (navigationHeaderView != null) {
            navigationHeaderView.setUserLoggedIn(loggedIn);
        }
    }

    @Override
    public void onLogoutClicked() {
        // Logout, sign in and sign up only close the drawer here, with animation.
        drawerLayout.closeDrawer(drawerView, true);
    }

    @Override
    public void onSignInClicked() {
        drawerLayout.closeDrawer(drawerView, true);
    }

    @Override
    public void onSignUpClicked() {
        drawerLayout.closeDrawer(drawerView, true);
    }

    @Override
    public void onViewClicked() {
        // Closes the drawer, then opens the profile screen.
        drawerLayout.closeDrawer(drawerView);
        startProfileActivity();
    }

    protected void startProfileActivity() {
        final Intent intent = new Intent(this, ProfileActivity.class);
        // SINGLE_TOP reuses the profile activity if it is already on top of the stack instead of
        // starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Closes the drawer and sets the About title.
     */
    protected void onAboutMenuSelected(final String packageName) {
        drawerLayout.closeDrawer(drawerView);

        setTitle(R.string.main_nav_title_about);
    }

}
