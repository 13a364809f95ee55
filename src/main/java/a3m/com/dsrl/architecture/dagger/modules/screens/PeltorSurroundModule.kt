package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.surround.IPeltorSurroundContract
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorSurroundModule {

    /**
     * Lets PeltorSurroundPresenter be injected wherever IPeltorSurroundContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorSurroundPresenter): IPeltorSurroundContract.Presenter
}
