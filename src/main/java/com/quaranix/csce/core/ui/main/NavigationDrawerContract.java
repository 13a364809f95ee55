package com.quaranix.csce.core.ui.main;

import android.arch.lifecycle.Lifecycle;

/**
 * Pairs the drawer view with its presenter; the view adds nothing beyond INavigationDrawer.
 */
public interface NavigationDrawerContract {

    /**
     * Presents the data in the view.
     */
    interface View extends INavigationDrawer {
    }

    /**
     * Takes the data from the interactors (business logic), formats it in the view format and send to the view.
     */
    interface Presenter {

        /**
         * Passes the view and lifecycle to the presenter so the presenter can add itself as the lifecycle listener.
         *
         * @param view      the view
         * @param lifecycle the lifecycle of the view
         */
        void takeView(View view, Lifecycle lifecycle);

        /**
         * On logout clicked.
         */
        void onLogoutClicked();

        /**
         * Update user data.
         */
        void onNavigationDrawerOpened();

        /**
         * Logs the user out when no IoT Hub connection info is stored and guest mode is off.
         */
        void checkCredentials();
    }
}
