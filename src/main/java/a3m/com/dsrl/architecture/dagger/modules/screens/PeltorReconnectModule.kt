/*
 * Dagger module whose binding makes PeltorReconnectPresenter the object injected wherever a
 * PeltorReconnectContract.Presenter is requested.
 */
package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectContract
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorReconnectModule {

    @Binds
    internal abstract fun bindPresenter(presenter: PeltorReconnectPresenter): PeltorReconnectContract.Presenter
}
