/*
 * Lets PeltorSoundGeneralFragment receive its dependencies through dagger-android. Binding the
 * subcomponent factory into the class-keyed injector map means that each injection request for
 * this fragment creates a fresh subcomponent. That subcomponent holds the fragment instance and
 * the PeltorSoundGeneralModule bindings.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorSoundGeneralModule;
import a3m.com.dsrl.ui.equipment.peltor.general.PeltorSoundGeneralFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorSSoundGeneralFragmentInjector.PeltorSoundGeneralFragmentSubcomponent.class)

public abstract class AndroidBindingModule_PeltorSSoundGeneralFragmentInjector {
    private AndroidBindingModule_PeltorSSoundGeneralFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(PeltorSoundGeneralFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorSoundGeneralFragmentSubcomponent.Factory builder);

    /**
     * The listed module's bindings are visible only inside this subcomponent, not to the parent
     * graph.
     */
    @Subcomponent(modules = {PeltorSoundGeneralModule.class})
    public interface PeltorSoundGeneralFragmentSubcomponent extends AndroidInjector<PeltorSoundGeneralFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorSoundGeneralFragment> {
        }
    }
}
