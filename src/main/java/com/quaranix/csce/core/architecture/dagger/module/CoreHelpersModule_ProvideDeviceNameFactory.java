/*
 * Produces the @DeviceName string from CoreHelpersModule.provideDeviceName, which needs no inputs,
 * so the factory holds only the module instance. If the module returns a null name,
 * Preconditions.checkNotNull throws instead of letting the null be injected.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreHelpersModule_ProvideDeviceNameFactory implements Factory<String> {
  private final CoreHelpersModule module;

  public CoreHelpersModule_ProvideDeviceNameFactory(CoreHelpersModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDeviceName(module);
  }

  public static CoreHelpersModule_ProvideDeviceNameFactory create(CoreHelpersModule module) {
    return new CoreHelpersModule_ProvideDeviceNameFactory(module);
  }

  public static String provideDeviceName(CoreHelpersModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
