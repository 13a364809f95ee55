/*
 * Binds NavigationDrawerContract.Presenter to NavigationDrawerPresenter, so anything asking for
 * the contract type receives that implementation, which Dagger must be able to provide.
 */
package com.quaranix.csce.core.architecture.dagger.module.presenters;

import com.quaranix.csce.core.ui.main.NavigationDrawerContract;
import com.quaranix.csce.core.ui.main.NavigationDrawerPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CoreNavigationDrawerModule {

    @Binds
    abstract NavigationDrawerContract.Presenter injectPresenter(NavigationDrawerPresenter presenter);
}
