/*
 * Supplies AddProjectSessionUC objects to Dagger. get and newInstance build a new object on every
 * call, while create hands out one shared factory.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project;

import dagger.internal.Factory;

public final class AddProjectSessionUC_Factory implements Factory<AddProjectSessionUC> {
  private static final AddProjectSessionUC_Factory INSTANCE = new AddProjectSessionUC_Factory();

  @Override
  public AddProjectSessionUC get() {
    return new AddProjectSessionUC();
  }

  public static AddProjectSessionUC_Factory create() {
    return INSTANCE;
  }

  public static AddProjectSessionUC newInstance() {
    return new AddProjectSessionUC();
  }
}
