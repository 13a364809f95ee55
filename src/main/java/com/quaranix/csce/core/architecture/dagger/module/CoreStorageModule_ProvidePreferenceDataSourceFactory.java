/*
 * Feeds the storage module's preference binding to Dagger: get() takes a Context from the injected
 * provider and calls CoreStorageModule.providePreferenceDataSource with it. The constructor and
 * create() build the same object. The static helper can also be called directly with a module and
 * a Context, and it throws a NullPointerException if the module returns null.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import android.content.Context;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreStorageModule_ProvidePreferenceDataSourceFactory implements Factory<PreferenceDataSource> {
  private final CoreStorageModule module;

  private final Provider<Context> contextProvider;

  public CoreStorageModule_ProvidePreferenceDataSourceFactory(CoreStorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceDataSource get() {
    return providePreferenceDataSource(module, contextProvider.get());
  }

  public static CoreStorageModule_ProvidePreferenceDataSourceFactory create(CoreStorageModule module, Provider<Context> contextProvider) {
    return new CoreStorageModule_ProvidePreferenceDataSourceFactory(module, contextProvider);
  }

  public static PreferenceDataSource providePreferenceDataSource(CoreStorageModule instance, Context context) {
    // A null result fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.providePreferenceDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
