/*
 * Wires PeltorOverviewFragment into injection with a subcomponent that installs
 * PeltorOverviewModule. Its factory entry is keyed by PeltorOverviewFragment.class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorOverviewModule;
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorOverviewFragmentInjector.PeltorOverviewFragmentSubcomponent.class)
public abstract class AndroidBindingModule_PeltorOverviewFragmentInjector {
    private AndroidBindingModule_PeltorOverviewFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(PeltorOverviewFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorOverviewFragmentSubcomponent.Factory build);

    @Subcomponent(modules = {PeltorOverviewModule.class})
    public interface PeltorOverviewFragmentSubcomponent extends AndroidInjector<PeltorOverviewFragment> {
        // create from AndroidInjector.Factory takes the fragment and binds it as an instance in
        // the subcomponent.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorOverviewFragment> {
        }
    }
}
