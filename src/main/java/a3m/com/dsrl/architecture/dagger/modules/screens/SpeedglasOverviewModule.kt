package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewContract
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasOverviewModule {

    /**
     * Lets SpeedglasOverviewPresenter be injected wherever SpeedglasOverviewContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasOverviewPresenter): SpeedglasOverviewContract.Presenter
}
