/*
 * Gives Dagger AddProjectUC objects. get and newInstance each create a new one, and create returns
 * the single factory.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project;

import dagger.internal.Factory;

public final class AddProjectUC_Factory implements Factory<AddProjectUC> {
  private static final AddProjectUC_Factory INSTANCE = new AddProjectUC_Factory();

  @Override
  public AddProjectUC get() {
    return new AddProjectUC();
  }

  public static AddProjectUC_Factory create() {
    return INSTANCE;
  }

  public static AddProjectUC newInstance() {
    return new AddProjectUC();
  }
}
