/*
 * Registers SHHistorySnapshotFragment with dagger-android's class-keyed injector map. When that
 * fragment requests injection, the dispatching injector finds this entry and calls the bound
 * factory with the fragment instance. The resulting subcomponent injects members using
 * SHSnapshotModule together with parent bindings.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SHSnapshotModule;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistorySnapshotFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ShHistoryFragmentInjector {

    private AndroidBindingModule_ShHistoryFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(SHHistorySnapshotFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SHHistorySnapshotFragmentSubcomponent.Factory builder);

    /**
     * The SHSnapshotModule bindings stay local to this subcomponent, so other screens cannot
     * inject them from here.
     */
    @Subcomponent(modules = {SHSnapshotModule.class})
    public interface SHHistorySnapshotFragmentSubcomponent extends AndroidInjector<SHHistorySnapshotFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SHHistorySnapshotFragment> {
        }
    }
}
