/*
 * Registers, under the WelcomeChoiceFragment class key, the factory for a subcomponent that
 * injects that fragment.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.welcome.WelcomeChoiceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent.class)
public abstract class AndroidBindingModule_WelcomeChoiceFragmentInjector {
  private AndroidBindingModule_WelcomeChoiceFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(WelcomeChoiceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeChoiceFragmentSubcomponent.Factory builder);

  /**
   * With no modules of its own, this subcomponent gives the fragment only what the parent
   * component can already provide.
   */
  @Subcomponent
  public interface WelcomeChoiceFragmentSubcomponent extends AndroidInjector<WelcomeChoiceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeChoiceFragment> {}
  }
}
