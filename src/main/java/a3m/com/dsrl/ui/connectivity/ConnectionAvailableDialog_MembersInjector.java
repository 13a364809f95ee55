/*
 * Injects ConnectionAvailableDialog through Dagger's MembersInjector contract. It holds a Provider
 * and, on each injectMembers call, takes one IAppStateController from it and writes it straight
 * into the dialog's appStateController field.
 */
package a3m.com.dsrl.ui.connectivity;

import com.quaranix.csce.core.architecture.state.IAppStateController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionAvailableDialog_MembersInjector implements MembersInjector<ConnectionAvailableDialog> {
  private final Provider<IAppStateController> appStateControllerProvider;

  public ConnectionAvailableDialog_MembersInjector(Provider<IAppStateController> appStateControllerProvider) {
    this.appStateControllerProvider = appStateControllerProvider;
  }

  public static MembersInjector<ConnectionAvailableDialog> create(Provider<IAppStateController> appStateControllerProvider) {
      return new ConnectionAvailableDialog_MembersInjector(appStateControllerProvider);
  }

  @Override
  public void injectMembers(ConnectionAvailableDialog instance) {
    // Asks the provider for a value on every call; whether that is a shared or a new controller
    // depends on how the binding is scoped.
    injectAppStateController(instance, appStateControllerProvider.get());
  }

  public static void injectAppStateController(ConnectionAvailableDialog instance, IAppStateController appStateController) {
    // Writes the field directly, so appStateController must stay visible to this package.
    instance.appStateController = appStateController;
  }
}
