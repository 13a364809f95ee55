/*
 * Provides ProjectDataUC objects to Dagger. Each get or newInstance call constructs a fresh
 * instance, and create returns the shared factory.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project;

import dagger.internal.Factory;

public final class ProjectDataUC_Factory implements Factory<ProjectDataUC> {
  private static final ProjectDataUC_Factory INSTANCE = new ProjectDataUC_Factory();

  @Override
  public ProjectDataUC get() {
    return new ProjectDataUC();
  }

  public static ProjectDataUC_Factory create() {
    return INSTANCE;
  }

  public static ProjectDataUC newInstance() {
    return new ProjectDataUC();
  }
}
