/*
 * Dagger members injector that, on each injectMembers call, pulls a presenter from its provider
 * and writes it into the fragment's package-visible field.
 */
package a3m.com.dsrl.ui.equipment.smarthook.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartHookOverviewFragment_MembersInjector implements MembersInjector<SmartHookOverviewFragment> {
    private final Provider<SHOverviewContract.Presenter> presenterProvider;

    public SmartHookOverviewFragment_MembersInjector(Provider<SHOverviewContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SmartHookOverviewFragment> create(Provider<SHOverviewContract.Presenter> presenterProvider) {
        return new SmartHookOverviewFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SmartHookOverviewFragment instance) {
        // Calls get() per injection, so whether instances are shared depends on the provider's
        // binding scope.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static form lets generated components inject a presenter they already hold.
     */
    public static void injectPresenter(SmartHookOverviewFragment instance, SHOverviewContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
