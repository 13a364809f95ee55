/*
 * Lets SHHistoryUsageFragment be member-injected through dagger-android. A map entry keyed by the
 * fragment class exposes the subcomponent factory. Each injection call creates a subcomponent
 * around the fragment and resolves its fields from SHUsageModule and the parent component.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SHUsageModule;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistoryUsageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ShHistoryUsageFragmentInjector {

    private AndroidBindingModule_ShHistoryUsageFragmentInjector() {
    }

    /**
     * A duplicate class key for SHHistoryUsageFragment elsewhere in the same graph would be
     * rejected at build time.
     */
    @Binds
    @IntoMap
    @ClassKey(SHHistoryUsageFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SHHistoryUsageFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {SHUsageModule.class})
    public interface SHHistoryUsageFragmentSubcomponent extends AndroidInjector<SHHistoryUsageFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SHHistoryUsageFragment> {
        }
    }
}
