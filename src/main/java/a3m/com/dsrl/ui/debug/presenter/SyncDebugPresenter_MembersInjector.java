/*
 * Applies setter injection to SyncDebugPresenter. injectMembers takes a SyncRepository and a
 * FileHelper from the held providers and passes each to the presenter's matching setter. The
 * static inject methods are also called by SyncDebugPresenter_Factory, so both paths set the
 * dependencies in the same way.
 */
package a3m.com.dsrl.ui.debug.presenter;

import a3m.com.dsrl.db.accessors.SyncRepository;
import a3m.com.dsrl.utils.FileHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDebugPresenter_MembersInjector implements MembersInjector<SyncDebugPresenter> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public SyncDebugPresenter_MembersInjector(final Provider<SyncRepository> syncRepositoryProvider, final Provider<FileHelper> fileHelperProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  public static MembersInjector<SyncDebugPresenter> create(final Provider<SyncRepository> syncRepositoryProvider, final Provider<FileHelper> fileHelperProvider) {
      return new SyncDebugPresenter_MembersInjector(syncRepositoryProvider, fileHelperProvider);
  }

  @Override
  public void injectMembers(final SyncDebugPresenter instance) {
    // Each call pulls fresh values from both providers, repository first, then file helper.
    injectSetSyncRepository(instance, syncRepositoryProvider.get());
    injectSetFileHelper(instance, fileHelperProvider.get());
  }

  public static void injectSetSyncRepository(final SyncDebugPresenter instance, final SyncRepository syncRepository) {
    // Goes through the public setter rather than the field, so whatever logic setSyncRepository
    // contains runs during injection.
    instance.setSyncRepository(syncRepository);
  }

  public static void injectSetFileHelper(final SyncDebugPresenter instance, final FileHelper fileHelper) {
    instance.setFileHelper(fileHelper);
  }
}
