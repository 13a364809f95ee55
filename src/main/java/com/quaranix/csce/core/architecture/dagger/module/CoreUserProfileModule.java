/*
 * Binds IUserProfileUC to the injected UserProfileUC as a singleton, so consumers of the interface
 * in one component share an instance.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.architecture.usecase.UserProfileUC;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CoreUserProfileModule {

  @Provides
  @Singleton
  IUserProfileUC provideUserProfile(UserProfileUC userProfile) {
    return userProfile;
  }
}
