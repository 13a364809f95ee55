/*
 * Dagger module for app-wide state objects. It builds a StatesObservable from the context, login
 * repository, navigation helper and profile use case, and exposes an AppStateController. Both are
 * bound under their interfaces as singletons.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import android.content.Context;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.AppStateController;
import com.quaranix.csce.core.architecture.state.IAppStateController;
import com.quaranix.csce.core.architecture.state.IStatesObservable;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CoreAppStateModule {
    @Provides
    @Singleton
    IStatesObservable provideStatesObservable(Context context, ILoginRepository loginRepository,
                                              INavigationHelper navigationHelper, IUserProfileUC userProfileUseCase) {
        // Dagger supplies the four arguments. Any of them that lacks a binding stops the component
        // from building.
        return new StatesObservable(context, loginRepository, navigationHelper, userProfileUseCase);
    }

    /**
     * AppStateController is taken from the graph. This method only rebinds it to the interface and
     * caches it as a singleton.
     */
    @Provides
    @Singleton
    IAppStateController provideAppStateController(AppStateController appStateController) {
        return appStateController;
    }
}
