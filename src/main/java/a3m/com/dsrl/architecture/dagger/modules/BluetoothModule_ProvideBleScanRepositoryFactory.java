/*
 * Supplies IBleScanRepository to the Dagger graph by taking a BleScanRepository from its provider
 * and passing it through BluetoothModule.provideBleScanRepository, which must not return null. The
 * static methods let a component create the factory or call the module method directly.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.repository.BleScanRepository;
import a3m.com.dsrl.architecture.repository.IBleScanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_ProvideBleScanRepositoryFactory implements Factory<IBleScanRepository> {
  private final BluetoothModule module;

  private final Provider<BleScanRepository> bleScanRepositoryProvider;

  public BluetoothModule_ProvideBleScanRepositoryFactory(BluetoothModule module,
      Provider<BleScanRepository> bleScanRepositoryProvider) {
    this.module = module;
    this.bleScanRepositoryProvider = bleScanRepositoryProvider;
  }

  @Override
  public IBleScanRepository get() {
    return provideBleScanRepository(module, bleScanRepositoryProvider.get());
  }

  public static BluetoothModule_ProvideBleScanRepositoryFactory create(BluetoothModule module,
      Provider<BleScanRepository> bleScanRepositoryProvider) {
    return new BluetoothModule_ProvideBleScanRepositoryFactory(module, bleScanRepositoryProvider);
  }

  public static IBleScanRepository provideBleScanRepository(BluetoothModule instance,
      BleScanRepository bleScanRepository) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBleScanRepository(bleScanRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
