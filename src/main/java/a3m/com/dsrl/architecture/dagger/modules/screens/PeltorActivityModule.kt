package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.PeltorContract
import a3m.com.dsrl.ui.equipment.peltor.PeltorPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorActivityModule {

    /**
     * Lets PeltorPresenter be injected wherever PeltorContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorPresenter): PeltorContract.Presenter
}
