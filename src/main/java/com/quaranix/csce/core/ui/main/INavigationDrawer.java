/*
 * Declares the calls a navigation drawer view accepts: a username as text or a string resource,
 * login state, opening login, and menu item visibility and checked state by id.
 */
package com.quaranix.csce.core.ui.main;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

public interface INavigationDrawer {

    void bindUsername(String userNameText);

    void bindUsername(@StringRes int res);

    void setLoggedIn(boolean isLoggedIn);

    void navigateToLoginScreen();

    void setMenuItemVisibilityById(@IdRes int id, boolean isVisible);

    void setMenuItemSelectedById(@IdRes int id, boolean checked);
}
