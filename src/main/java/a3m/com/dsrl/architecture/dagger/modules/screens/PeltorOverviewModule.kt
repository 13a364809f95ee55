package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewContract
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorOverviewModule {

    /**
     * Lets PeltorOverviewPresenter be injected wherever PeltorOverviewContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorOverviewPresenter): PeltorOverviewContract.Presenter
}
