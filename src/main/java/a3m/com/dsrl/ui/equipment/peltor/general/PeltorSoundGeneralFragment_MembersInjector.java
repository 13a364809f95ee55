/*
 * Injects both fields of PeltorSoundGeneralFragment, the presenter and the PreferenceDataSource,
 * from two Dagger providers. injectMembers fills them in a fixed order, presenter first. The two
 * static injectors can also be called on their own to set one field at a time.
 */
package a3m.com.dsrl.ui.equipment.peltor.general;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeltorSoundGeneralFragment_MembersInjector
        implements MembersInjector<PeltorSoundGeneralFragment> {
    private final Provider<IPeltorSoundGeneralContract.Presenter> presenterProvider;

    private final Provider<PreferenceDataSource> preferenceDataSourceProvider;

    /**
     * Keeps providers rather than instances, so each injection pulls its values at the moment
     * injectMembers runs.
     */
    public PeltorSoundGeneralFragment_MembersInjector(
            Provider<IPeltorSoundGeneralContract.Presenter> presenterProvider,
            Provider<PreferenceDataSource> preferenceDataSourceProvider) {
        this.presenterProvider = presenterProvider;
        this.preferenceDataSourceProvider = preferenceDataSourceProvider;
    }

    public static MembersInjector<PeltorSoundGeneralFragment> create(
            Provider<IPeltorSoundGeneralContract.Presenter> presenterProvider,
            Provider<PreferenceDataSource> preferenceDataSourceProvider) {
        return new PeltorSoundGeneralFragment_MembersInjector(
                presenterProvider, preferenceDataSourceProvider);
    }

    @Override
    public void injectMembers(PeltorSoundGeneralFragment instance) {
        // Both fields are set on every call, overwriting any earlier values.
        injectPresenter(instance, presenterProvider.get());
        injectPreferenceDataSource(instance, preferenceDataSourceProvider.get());
    }

    public static void injectPresenter(
            PeltorSoundGeneralFragment instance, IPeltorSoundGeneralContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPreferenceDataSource(
            PeltorSoundGeneralFragment instance, PreferenceDataSource preferenceDataSource) {
        // Assigns the field directly, so the field must stay visible to this package.
        instance.preferenceDataSource = preferenceDataSource;
    }
}
