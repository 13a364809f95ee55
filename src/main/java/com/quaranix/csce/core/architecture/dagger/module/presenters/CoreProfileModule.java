/*
 * Binds ProfileContract.Presenter to ProfilePresenter, so requests for the contract receive the
 * ProfilePresenter instance Dagger builds.
 */
package com.quaranix.csce.core.architecture.dagger.module.presenters;

import com.quaranix.csce.core.ui.profile.ProfileContract;
import com.quaranix.csce.core.ui.profile.ProfilePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CoreProfileModule {

    @Binds
    abstract ProfileContract.Presenter injectPresenter(ProfilePresenter presenter);
}
