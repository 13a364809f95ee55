package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasContract
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class ConnectSpeedglasModule {

    /**
     * Lets ConnectSpeedglasPresenter be injected wherever ConnectSpeedglasContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: ConnectSpeedglasPresenter): ConnectSpeedglasContract.Presenter
}
