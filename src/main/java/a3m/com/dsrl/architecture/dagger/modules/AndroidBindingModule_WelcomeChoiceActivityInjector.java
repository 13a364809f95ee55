/*
 * Registers an injector factory keyed by the WelcomeChoiceActivity class, so that activity is
 * injected through its own subcomponent.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent.class)
public abstract class AndroidBindingModule_WelcomeChoiceActivityInjector {
  private AndroidBindingModule_WelcomeChoiceActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(WelcomeChoiceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeChoiceActivitySubcomponent.Factory builder);

  /**
   * This subcomponent installs no modules, so the activity receives only bindings reachable from
   * the component that includes this module.
   */
  @Subcomponent
  public interface WelcomeChoiceActivitySubcomponent extends AndroidInjector<WelcomeChoiceActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeChoiceActivity> {}
  }
}
