/*
 * Gives a TermsFragment its PreferenceDataSource. create wraps a provider, and each injectMembers
 * call asks that provider for an instance and stores it in the fragment's preferences field.
 */
package a3m.com.dsrl.ui.terms;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsFragment_MembersInjector implements MembersInjector<TermsFragment> {
    private final Provider<PreferenceDataSource> preferencesProvider;

    public TermsFragment_MembersInjector(Provider<PreferenceDataSource> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<TermsFragment> create(Provider<PreferenceDataSource> preferencesProvider) {
        return new TermsFragment_MembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(TermsFragment instance) {
        injectPreferences(instance, this.preferencesProvider.get());
    }

    /**
     * Assigns the field directly, so the fragment must not read preferences before injection has
     * run.
     */
    public static void injectPreferences(TermsFragment instance, PreferenceDataSource preferences) {
        instance.preferences = preferences;
    }
}
