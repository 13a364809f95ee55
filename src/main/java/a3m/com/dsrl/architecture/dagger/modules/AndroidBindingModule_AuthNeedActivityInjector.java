/*
 * Makes ConnectionAvailableDialog injectable through a subcomponent with no modules of its own.
 * The dialog's members are therefore drawn from the parent graph plus the dialog instance itself.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent.class)
public abstract class AndroidBindingModule_AuthNeedActivityInjector {
    private AndroidBindingModule_AuthNeedActivityInjector() {
    }

    /**
     * The factory is filed under ConnectionAvailableDialog.class, and the dialog's injection call
     * finds it there by class. Without this entry, injecting the dialog would fail at runtime for
     * lack of a factory.
     */
    @Binds
    @IntoMap
    @ClassKey(ConnectionAvailableDialog.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectionAvailableDialogSubcomponent.Factory builder);

    @Subcomponent
    public interface ConnectionAvailableDialogSubcomponent extends dagger.android.AndroidInjector<ConnectionAvailableDialog> {
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ConnectionAvailableDialog> {
        }
    }
}
