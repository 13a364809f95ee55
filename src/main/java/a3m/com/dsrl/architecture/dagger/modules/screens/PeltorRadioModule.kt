package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioContract
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorRadioModule {

    /**
     * Lets PeltorRadioPresenter be injected wherever PeltorRadioContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorRadioPresenter): PeltorRadioContract.Presenter
}
