/*
 * Dagger module whose binding makes SpeedglasReconnectPresenter the object injected wherever a
 * SpeedglasReconnectContract.Presenter is requested.
 */
package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectContract
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasReconnectModule {

    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasReconnectPresenter): SpeedglasReconnectContract.Presenter
}
