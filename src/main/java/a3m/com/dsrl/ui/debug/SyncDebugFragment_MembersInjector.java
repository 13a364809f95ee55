/*
 * Injects SyncDebugFragment through Dagger's MembersInjector contract. It takes one presenter from
 * the held Provider on each injectMembers call and assigns it directly to the fragment's presenter
 * field.
 */
package a3m.com.dsrl.ui.debug;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDebugFragment_MembersInjector implements MembersInjector<SyncDebugFragment> {
  private final Provider<ISyncDebugContract.Presenter> presenterProvider;

  public SyncDebugFragment_MembersInjector(Provider<ISyncDebugContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SyncDebugFragment> create(Provider<ISyncDebugContract.Presenter> presenterProvider) {
      return new SyncDebugFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SyncDebugFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SyncDebugFragment instance, ISyncDebugContract.Presenter presenter) {
    // A direct field write, so the fragment's presenter field must not become private.
    instance.presenter = presenter;
  }
}
