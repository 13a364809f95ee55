/*
 * Drives the navigation drawer header and menu from the user profile use case. takeView stores the
 * view, registers with its lifecycle and loads user data, which is loaded again each time the
 * drawer opens. Logout goes through the use case, enters guest mode if a signed-in user was logged
 * out, and then opens the login screen. checkCredentials runs that same logout when connection
 * info is missing outside guest mode.
 */
package com.quaranix.csce.core.ui.main;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;
import android.util.Log;

import com.quaranix.csce.core.BaseApplication;
import com.quaranix.csce.core.R;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.architecture.utils.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NavigationDrawerPresenter implements NavigationDrawerContract.Presenter, LifecycleObserver {

    private static final String TAG = NavigationDrawerPresenter.class.getSimpleName();

    /**
     * Holds the logout and user data subscriptions, so destroyView can clear them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set in takeView and set back to null on ON_DESTROY.
     */
    private NavigationDrawerContract.View view;

    @Inject
    protected ILoginRepository loginRepository;
    @Inject
    protected IConfigRepository repository;
    @Inject
    protected IUserProfileUC userProfileUC;
    @Inject
    protected Application application;

    @Inject
    NavigationDrawerPresenter() {}

    @Override
    public void onLogoutClicked() {
        RxUtil.subscribeIoMain(
                disposables,
                userProfileUC.logoutActiveUser(),
                wasSignedIn -> {
                    // A signed-in user was logged out: the app goes on in guest mode.
                    if (wasSignedIn) {
                        ((BaseApplication) application).onEnterGuestMode();
                    }
                    // Checked because the logout result can arrive after destroyView has already
                    // cleared the view.
                    if (view != null) {
                        view.navigateToLoginScreen();
                    }
                },
                throwable -> Log.e(TAG, "logout error:" + throwable.getMessage(), throwable));
    }

    @Override
    public void onNavigationDrawerOpened() {
        updateUserData();
    }

    @Override
    public void checkCredentials() {
        // Both conditions must hold, so missing connection info alone never logs out a guest.
        if (repository.getIotHubConnectionInfo() == null && !((BaseApplication) application).useGuestMode()) {
            onLogoutClicked();
        }
    }

    @Override
    public void takeView(NavigationDrawerContract.View view, Lifecycle lifecycle) {
        this.view = view;
        lifecycle.addObserver(this);
        // Loads right away, so the header is filled before the drawer is opened for the first
        // time.
        updateUserData();
    }

    private void updateUserData() {
        disposables.add(userProfileUC.getUserData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // The active user wins when both are present; for example, an active user plus a guest
            // still shows settings and the active user's first name.
            if(data.getActiveUser() == null && data.getGuest() == null) {
                view.setMenuItemVisibilityById(R.id.navigation_settings, false);
                view.setLoggedIn(false);
            } else if(data.getActiveUser() != null) {
                view.setMenuItemVisibilityById(R.id.navigation_settings, true);
                view.setLoggedIn(true);
                view.bindUsername(data.getActiveUser().getFirstName());
            } else {
                view.setMenuItemVisibilityById(R.id.navigation_settings, false);
                view.setLoggedIn(false);
                // TextUtils.isEmpty treats null and "" alike, so a guest with no first name gets
                // the default guest title.
                if(!TextUtils.isEmpty(data.getGuest().getFirstName())) {
                    view.bindUsername(data.getGuest().getFirstName());
                } else {
                    view.bindUsername(R.string.guest_profile_default_title);
                }
            }
        }, throwable -> Log.i(TAG, "get data error:" + throwable.getMessage())));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroyView() {
        // Dropping the view and disposing the pending subscriptions keeps later user data and
        // logout results from reaching a destroyed view.
        view = null;
        disposables.clear();
    }


}
