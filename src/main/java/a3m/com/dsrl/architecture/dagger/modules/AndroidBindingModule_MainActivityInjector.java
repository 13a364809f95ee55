/*
 * Makes MainActivity injectable through a subcomponent that installs CoreNavigationDrawerModule.
 * The subcomponent's factory is added to the injector map under MainActivity.class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.main.MainActivity;

import com.quaranix.csce.core.architecture.dagger.module.presenters.CoreNavigationDrawerModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent.class)
public abstract class AndroidBindingModule_MainActivityInjector {
    private AndroidBindingModule_MainActivityInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

    /**
     * Bindings from CoreNavigationDrawerModule reach MainActivity's members through this
     * subcomponent only, not sibling screens.
     */
    @dagger.Subcomponent(modules = CoreNavigationDrawerModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * The factory's inherited create method receives the MainActivity instance being injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {
        }
    }
}
