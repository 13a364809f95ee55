package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.smarthook.overview.SHOverviewContract
import a3m.com.dsrl.ui.equipment.smarthook.overview.SHOverviewPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SHOverviewModule {

    /**
     * Lets SHOverviewPresenter be injected wherever SHOverviewContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SHOverviewPresenter): SHOverviewContract.Presenter
}
