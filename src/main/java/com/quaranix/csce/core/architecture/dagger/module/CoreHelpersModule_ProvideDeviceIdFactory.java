/*
 * Produces the @DeviceId string by pulling a Context from its provider and passing it to
 * CoreHelpersModule.provideDeviceId. It fails with the Preconditions message if the module returns
 * null.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreHelpersModule_ProvideDeviceIdFactory implements Factory<String> {
  private final CoreHelpersModule module;

  private final Provider<Context> contextProvider;

  public CoreHelpersModule_ProvideDeviceIdFactory(CoreHelpersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched on each get(), so nothing from an earlier lookup is held by this
    // factory.
    return provideDeviceId(module, contextProvider.get());
  }

  public static CoreHelpersModule_ProvideDeviceIdFactory create(CoreHelpersModule module,
      Provider<Context> contextProvider) {
    return new CoreHelpersModule_ProvideDeviceIdFactory(module, contextProvider);
  }

  public static String provideDeviceId(CoreHelpersModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDeviceId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
