package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasContract
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasActivityModule {

    /**
     * Lets SpeedglasPresenter be injected wherever SpeedglasContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasPresenter): SpeedglasContract.Presenter
}
