/*
 * Produces IFileSystemDataSource by taking a Context from its provider and handing it to
 * DataSourceModule.provideFileSystemDataSource, which builds a new FileSystemDataSource.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.datasource.IFileSystemDataSource;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideFileSystemDataSourceFactory implements Factory<IFileSystemDataSource> {
  private final DataSourceModule module;
  private final Provider<Context> contextProvider;

  public DataSourceModule_ProvideFileSystemDataSourceFactory(DataSourceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public IFileSystemDataSource get() {
    // Unlike the pass-through bindings, every call here constructs a fresh FileSystemDataSource,
    // because the module method uses new. Sharing one instance relies on the @Singleton scope
    // being applied outside this class.
    return provideFileSystemDataSource(module, contextProvider.get());
  }

  public static DataSourceModule_ProvideFileSystemDataSourceFactory create(DataSourceModule module,
      Provider<Context> contextProvider) {
    return new DataSourceModule_ProvideFileSystemDataSourceFactory(module, contextProvider);
  }

  public static IFileSystemDataSource provideFileSystemDataSource(DataSourceModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideFileSystemDataSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
