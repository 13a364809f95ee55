package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceContract
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServicePresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasServiceModule {

    /**
     * Lets SpeedglasServicePresenter be injected wherever SpeedglasServiceContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasServicePresenter): SpeedglasServiceContract.Presenter
}
