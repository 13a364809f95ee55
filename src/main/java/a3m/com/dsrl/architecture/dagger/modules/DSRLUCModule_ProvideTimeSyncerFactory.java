/*
 * Supplies IDSRLSyncTimeUC by taking a DSRLSyncTimeUC from its provider and returning it through
 * DSRLUCModule.provideTimeSyncer, with a null check on the result.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.DSRLSyncTimeUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.IDSRLSyncTimeUC;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DSRLUCModule_ProvideTimeSyncerFactory implements Factory<IDSRLSyncTimeUC> {
  private final DSRLUCModule module;

  private final Provider<DSRLSyncTimeUC> timeSyncerProvider;

  public DSRLUCModule_ProvideTimeSyncerFactory(DSRLUCModule module,
      Provider<DSRLSyncTimeUC> timeSyncerProvider) {
    this.module = module;
    this.timeSyncerProvider = timeSyncerProvider;
  }

  @Override
  public IDSRLSyncTimeUC get() {
    // Nothing is cached here, so each call reaches the provider and the module again.
    // Single-instance behaviour has to come from whatever wraps this factory.
    return provideTimeSyncer(module, timeSyncerProvider.get());
  }

  public static DSRLUCModule_ProvideTimeSyncerFactory create(DSRLUCModule module,
      Provider<DSRLSyncTimeUC> timeSyncerProvider) {
    return new DSRLUCModule_ProvideTimeSyncerFactory(module, timeSyncerProvider);
  }

  public static IDSRLSyncTimeUC provideTimeSyncer(DSRLUCModule instance,
      DSRLSyncTimeUC timeSyncer) {
    // Since provideTimeSyncer returns its argument unchanged, this check fails only if the
    // provider gives null.
    return Preconditions.checkNotNull(instance.provideTimeSyncer(timeSyncer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
