/*
 * Sets up PeltorActivity injection through a subcomponent that installs PeltorActivityModule. Its
 * factory is entered into the class-keyed map of injector factories.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorActivityModule;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent.class)
public abstract class AndroidBindingModule_PeltorActivityInjector {
    private AndroidBindingModule_PeltorActivityInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(PeltorActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorActivitySubcomponent.Factory build);

    @Subcomponent(modules = PeltorActivityModule.class)
    public interface PeltorActivitySubcomponent extends AndroidInjector<PeltorActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorActivity> {
        }
    }
}
