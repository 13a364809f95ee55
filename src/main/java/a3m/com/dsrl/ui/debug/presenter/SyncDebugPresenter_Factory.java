/*
 * Supplies SyncDebugPresenter instances as a Dagger Factory. get() builds a presenter with its
 * no-arg constructor, then sets its repository and file helper through the static setter-injection
 * methods of SyncDebugPresenter_MembersInjector, using the two held providers.
 */
package a3m.com.dsrl.ui.debug.presenter;

import a3m.com.dsrl.db.accessors.SyncRepository;
import a3m.com.dsrl.utils.FileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncDebugPresenter_Factory implements Factory<SyncDebugPresenter> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public SyncDebugPresenter_Factory(Provider<SyncRepository> syncRepositoryProvider, Provider<FileHelper> fileHelperProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public SyncDebugPresenter get() {
    // Both dependencies are set after construction, so the presenter must not rely on them inside
    // its constructor.
    SyncDebugPresenter instance = newInstance();
    // The repository is injected before the file helper, in the same order injectMembers uses.
    SyncDebugPresenter_MembersInjector.injectSetSyncRepository(instance, syncRepositoryProvider.get());
    SyncDebugPresenter_MembersInjector.injectSetFileHelper(instance, fileHelperProvider.get());
    return instance;
  }

  public static SyncDebugPresenter_Factory create(Provider<SyncRepository> syncRepositoryProvider, Provider<FileHelper> fileHelperProvider) {
    return new SyncDebugPresenter_Factory(syncRepositoryProvider, fileHelperProvider);
  }
  
  /** Proxies {@link SyncDebugPresenter#SyncDebugPresenter()}. */
  public static SyncDebugPresenter newInstance() {
    // Returns a presenter with no dependencies set; only get() injects them.
    return new SyncDebugPresenter();
  }
}
