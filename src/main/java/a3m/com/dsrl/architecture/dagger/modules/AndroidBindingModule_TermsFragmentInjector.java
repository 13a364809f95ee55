/*
 * Registers, keyed by the TermsFragment class, the factory for a subcomponent that injects that
 * fragment.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.terms.TermsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_TermsFragmentInjector {
  private AndroidBindingModule_TermsFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(TermsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TermsFragmentSubcomponent.Factory builder);

  /**
   * No module is installed, so TermsFragment can be given only bindings reachable from the parent
   * component.
   */
  @Subcomponent
  public interface TermsFragmentSubcomponent extends AndroidInjector<TermsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TermsFragment> {}
  }
}
