/*
 * Registers a subcomponent factory for BluetoothStateReceiver in the class-keyed map of
 * AndroidInjector factories. When the receiver calls AndroidInjection.inject, the lookup by its
 * class returns this factory. The factory then creates the subcomponent that fills the receiver's
 * fields.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.broadcast.BluetoothStateReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent.class)
public abstract class CoreAndroidBindingModule_BluetoothStateReceiverInjector {
  private CoreAndroidBindingModule_BluetoothStateReceiverInjector() {}

  /**
   * The key is the exact class, so the lookup for a subclass of the receiver would not find this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(BluetoothStateReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BluetoothStateReceiverSubcomponent.Factory builder);

  /**
   * No modules are listed, so the subcomponent injects only from bindings inherited from its
   * parent.
   */
  @Subcomponent
  public interface BluetoothStateReceiverSubcomponent extends AndroidInjector<BluetoothStateReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BluetoothStateReceiver> {}
  }
}
