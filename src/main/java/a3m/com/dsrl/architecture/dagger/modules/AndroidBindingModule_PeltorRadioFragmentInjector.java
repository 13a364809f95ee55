/*
 * Registers a PeltorRadioFragment injector: a subcomponent that installs PeltorRadioModule, with
 * its factory bound into the class-keyed map of injector factories.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorRadioModule;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent.class)
public abstract class AndroidBindingModule_PeltorRadioFragmentInjector {
    private AndroidBindingModule_PeltorRadioFragmentInjector() {
    }

    /**
     * Without this entry, injecting a PeltorRadioFragment would fail at runtime for lack of a
     * factory.
     */
    @Binds
    @IntoMap
    @ClassKey(PeltorRadioFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorRadioFragmentSubcomponent.Factory build);

    /**
     * PeltorRadioModule's bindings are available only inside this subcomponent, alongside the
     * parent's bindings and the fragment passed to create.
     */
    @Subcomponent(modules = PeltorRadioModule.class)
    public interface PeltorRadioFragmentSubcomponent extends AndroidInjector<PeltorRadioFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorRadioFragment> {
        }
    }
}
