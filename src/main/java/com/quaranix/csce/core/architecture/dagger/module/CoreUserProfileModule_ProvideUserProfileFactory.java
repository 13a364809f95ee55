/*
 * Exposes the user-profile binding as a Dagger Factory: each get() obtains a UserProfileUC from
 * ucProvider, passes it to CoreUserProfileModule.provideUserProfile, and returns it as
 * IUserProfileUC. That module method returns its argument unchanged, so the result is the
 * provider's own instance.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.architecture.usecase.UserProfileUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreUserProfileModule_ProvideUserProfileFactory implements Factory<IUserProfileUC> {
  private final CoreUserProfileModule module;

  private final Provider<UserProfileUC> ucProvider;

  public CoreUserProfileModule_ProvideUserProfileFactory(CoreUserProfileModule module,
      Provider<UserProfileUC> ucProvider) {
    this.module = module;
    this.ucProvider = ucProvider;
  }

  @Override
  public IUserProfileUC get() {
    return provideUserProfile(module, ucProvider.get());
  }

  public static CoreUserProfileModule_ProvideUserProfileFactory create(CoreUserProfileModule module,
      Provider<UserProfileUC> ucProvider) {
    return new CoreUserProfileModule_ProvideUserProfileFactory(module, ucProvider);
  }

  public static IUserProfileUC provideUserProfile(CoreUserProfileModule instance,
      UserProfileUC userProfile) {
    // Throws NullPointerException with this message if the module method yields null, which here
    // happens only when the provider supplied null.
    return Preconditions.checkNotNull(instance.provideUserProfile(userProfile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
