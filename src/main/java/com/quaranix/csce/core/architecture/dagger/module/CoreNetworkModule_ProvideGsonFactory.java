/*
 * Supplies Gson by calling CoreNetworkModule.provideGson, which needs no dependencies, and throws
 * through Preconditions if it returns null. The module method's singleton scope is not applied
 * inside this factory, so each get() here yields a new Gson.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreNetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final CoreNetworkModule module;

  public CoreNetworkModule_ProvideGsonFactory(CoreNetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static CoreNetworkModule_ProvideGsonFactory create(CoreNetworkModule module) {
    return new CoreNetworkModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(CoreNetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
