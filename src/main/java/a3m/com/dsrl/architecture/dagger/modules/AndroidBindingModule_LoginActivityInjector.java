/*
 * Binds an injector for StartActivity: a subcomponent without extra modules whose factory goes
 * into the class-keyed injector map.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.login.StartActivity;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent.class)
public abstract class AndroidBindingModule_LoginActivityInjector {
    private AndroidBindingModule_LoginActivityInjector() {
    }

    /**
     * The key is StartActivity.class; the method name and parameter name play no part in the
     * lookup, only the key and the types do.
     */
    @Binds
    @IntoMap
    @ClassKey(StartActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartActivitySubcomponent.Factory builder);

    @dagger.Subcomponent
    public interface StartActivitySubcomponent extends AndroidInjector<StartActivity> {
        @dagger.Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StartActivity> {
        }
    }
}
