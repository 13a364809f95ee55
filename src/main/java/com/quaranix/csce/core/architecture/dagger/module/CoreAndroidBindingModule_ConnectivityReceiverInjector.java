/*
 * Registers a subcomponent factory for ConnectivityReceiver in the class-keyed map of
 * AndroidInjector factories. The receiver's constructor calls AndroidInjection.inject, which finds
 * this factory by class and creates the subcomponent that sets its fields.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.broadcast.ConnectivityReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent.class)
public abstract class CoreAndroidBindingModule_ConnectivityReceiverInjector {
  private CoreAndroidBindingModule_ConnectivityReceiverInjector() {}

  /**
   * The key is the exact class, so the lookup for a subclass of the receiver would not find this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ConnectivityReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectivityReceiverSubcomponent.Factory builder);

  /**
   * With no modules of its own, the subcomponent draws every binding from its parent.
   */
  @Subcomponent
  public interface ConnectivityReceiverSubcomponent extends AndroidInjector<ConnectivityReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectivityReceiver> {}
  }
}
