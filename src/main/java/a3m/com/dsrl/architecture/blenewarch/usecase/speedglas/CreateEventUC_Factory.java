/*
 * Supplies CreateEventUC objects to Dagger. get and newInstance each build a fresh instance, while
 * create always returns the one shared, stateless factory.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas;

import dagger.internal.Factory;

public final class CreateEventUC_Factory implements Factory<CreateEventUC> {
  private static final CreateEventUC_Factory INSTANCE = new CreateEventUC_Factory();

  @Override
  public CreateEventUC get() {
    return new CreateEventUC();
  }

  public static CreateEventUC_Factory create() {
    return INSTANCE;
  }

  public static CreateEventUC newInstance() {
    return new CreateEventUC();
  }
}
