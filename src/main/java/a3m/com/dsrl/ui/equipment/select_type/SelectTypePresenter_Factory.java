/*
 * Builds SelectTypePresenter through its constructor. get() pulls a login repository and a user
 * profile use case from the two providers and passes them in, so the presenter is complete when
 * returned. newInstance does the same with values the caller supplies, without any providers.
 */
package a3m.com.dsrl.ui.equipment.select_type;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectTypePresenter_Factory
        implements Factory<SelectTypePresenter> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public SelectTypePresenter_Factory(Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  @Override
  public SelectTypePresenter get() {
    // No instance is cached here: each call creates a new presenter and queries both providers
    // again.
    return new SelectTypePresenter(loginRepositoryProvider.get(), userProfileUCProvider.get());
  }

  public static SelectTypePresenter_Factory create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    return new SelectTypePresenter_Factory(loginRepositoryProvider, userProfileUCProvider);
  }

  public static SelectTypePresenter newInstance(ILoginRepository loginRepository,
      IUserProfileUC userProfileUC) {
    return new SelectTypePresenter(loginRepository, userProfileUC);
  }
}
