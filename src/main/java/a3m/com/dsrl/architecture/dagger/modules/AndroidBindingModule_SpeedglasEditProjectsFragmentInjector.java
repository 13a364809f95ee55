/*
 * Makes SpeedglasProjectsFragment injectable via dagger-android. Injection requests from that
 * fragment look up its class in the injector map, and the lookup yields this subcomponent's
 * factory.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasEditProjectsModule;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasEditProjectsFragmentInjector.SpeedglasProjectsFragmentSubcomponent.class)

public abstract class AndroidBindingModule_SpeedglasEditProjectsFragmentInjector {
    private AndroidBindingModule_SpeedglasEditProjectsFragmentInjector() {
    }

    /**
     * The key is SpeedglasProjectsFragment, so that exact class is what must request injection for
     * this entry to apply.
     */
    @Binds
    @IntoMap
    @ClassKey(SpeedglasProjectsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasProjectsFragmentSubcomponent.Factory builder);

    /**
     * The factory binds the fragment instance, and SpeedglasEditProjectsModule contributes the
     * rest of the graph that is local to this subcomponent.
     */
    @Subcomponent(modules = {SpeedglasEditProjectsModule.class})
    public interface SpeedglasProjectsFragmentSubcomponent extends AndroidInjector<SpeedglasProjectsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SpeedglasProjectsFragment> {
        }
    }
}
