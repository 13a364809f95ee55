/*
 * Supplies StartActivity's three injected fields: login repository, navigation helper and user
 * profile use case. injectMembers pulls one value from each Provider and passes it to a static
 * setter that assigns the field directly. StartActivity.onCreate reads navigationHelper and
 * userProfileUC straight after injection, so both must be set by then.
 */
package a3m.com.dsrl.ui.login;

import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<INavigationHelper> navigationHelperProvider;

  private final Provider<IUserProfileUC> userProfileUCProvider;

  public StartActivity_MembersInjector(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<INavigationHelper> navigationHelperProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.userProfileUCProvider = userProfileUCProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<INavigationHelper> navigationHelperProvider,
      Provider<IUserProfileUC> userProfileUCProvider) {
    return new StartActivity_MembersInjector(
        loginRepositoryProvider, navigationHelperProvider, userProfileUCProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // Each provider is queried exactly once per injected activity. The assignments do not depend
    // on each other, so reordering them changes nothing.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectUserProfileUC(instance, userProfileUCProvider.get());
  }

  /**
   * Writes the field without any check, so a null from the provider would reach the activity
   * unchanged.
   */
  public static void injectLoginRepository(
      StartActivity instance, ILoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectNavigationHelper(
      StartActivity instance, INavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * Like the other setters, this one needs the target field to be visible from
   * a3m.com.dsrl.ui.login, the package of this class.
   */
  public static void injectUserProfileUC(
      StartActivity instance, IUserProfileUC userProfileUC) {
    instance.userProfileUC = userProfileUC;
  }
}
