/*
 * Builds StopProjectUC objects and fills in their project data dependency from a provider held by
 * the factory.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopProjectUC_Factory implements Factory<StopProjectUC> {
  private final Provider<IProjectDataUC> projectDataUCProvider;

  public StopProjectUC_Factory(Provider<IProjectDataUC> projectDataUCProvider) {
    this.projectDataUCProvider = projectDataUCProvider;
  }

  @Override
  public StopProjectUC get() {
    StopProjectUC instance = new StopProjectUC();
    // The dependency is set by field injection after construction, so newInstance returns an
    // object whose projectDataUC is still unset.
    StopProjectUC_MembersInjector.injectProjectDataUC(instance, projectDataUCProvider.get());
    return instance;
  }

  public static StopProjectUC_Factory create(Provider<IProjectDataUC> projectDataUCProvider) {
    return new StopProjectUC_Factory(projectDataUCProvider);
  }

  public static StopProjectUC newInstance() {
    return new StopProjectUC();
  }
}
