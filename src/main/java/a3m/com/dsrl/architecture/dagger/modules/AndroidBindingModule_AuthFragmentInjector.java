/*
 * Lets AuthFragment be injected through a subcomponent that adds AuthModule. That subcomponent's
 * factory goes into the multibound map of injector factories under AuthFragment.class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.AuthModule;
import a3m.com.dsrl.ui.login.AuthFragment;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent.class)
public abstract class AndroidBindingModule_AuthFragmentInjector {
    private AndroidBindingModule_AuthFragmentInjector() {
    }

    /**
     * A dispatching injector looks up this entry by the target's runtime class. A second entry
     * with the same key in the same map fails the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(AuthFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthFragmentSubcomponent.Factory builder);

    @dagger.Subcomponent(modules = AuthModule.class)
    public interface AuthFragmentSubcomponent extends dagger.android.AndroidInjector<AuthFragment> {
        @dagger.Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<AuthFragment> {
        }
    }
}
