/*
 * Assigns PeltorAlertsFragment's presenter from a Dagger provider, either through injectMembers or
 * through the static injectPresenter.
 */
package a3m.com.dsrl.ui.equipment.peltor.alerts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorAlertsFragment_MembersInjector
        implements MembersInjector<PeltorAlertsFragment> {
    private final Provider<IPeltorAlertsContract.Presenter> presenterProvider;

    public PeltorAlertsFragment_MembersInjector(
            Provider<IPeltorAlertsContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PeltorAlertsFragment> create(
            Provider<IPeltorAlertsContract.Presenter> presenterProvider) {
        return new PeltorAlertsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PeltorAlertsFragment instance) {
        // Takes a value from the provider on each call, so the provider's scope decides whether
        // fragments share a presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            PeltorAlertsFragment instance, IPeltorAlertsContract.Presenter presenter) {
        // A direct field write, which works because the field is package-private and this class
        // shares its package.
        instance.presenter = presenter;
    }
}
