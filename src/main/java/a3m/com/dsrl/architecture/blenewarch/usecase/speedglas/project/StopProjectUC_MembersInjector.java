/*
 * Fills the projectDataUC field of an existing StopProjectUC, either from the held provider
 * through injectMembers or from a given value through the static method.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopProjectUC_MembersInjector implements MembersInjector<StopProjectUC> {
  private final Provider<IProjectDataUC> projectDataUCProvider;

  public StopProjectUC_MembersInjector(Provider<IProjectDataUC> projectDataUCProvider) {
    this.projectDataUCProvider = projectDataUCProvider;
  }

  public static MembersInjector<StopProjectUC> create(
      Provider<IProjectDataUC> projectDataUCProvider) {
    return new StopProjectUC_MembersInjector(projectDataUCProvider);
  }

  @Override
  public void injectMembers(StopProjectUC instance) {
    // A value is fetched from the provider each time, so any scoping comes from the provider.
    injectProjectDataUC(instance, projectDataUCProvider.get());
  }

  public static void injectProjectDataUC(StopProjectUC instance, IProjectDataUC projectDataUC) {
    // This is a direct field write, so the field must be visible within this package, and a null
    // value is stored as is.
    instance.projectDataUC = projectDataUC;
  }
}
