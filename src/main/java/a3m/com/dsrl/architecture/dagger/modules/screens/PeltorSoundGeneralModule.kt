package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.general.IPeltorSoundGeneralContract
import a3m.com.dsrl.ui.equipment.peltor.general.PeltorSoundGeneralPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorSoundGeneralModule {

    /**
     * Lets PeltorSoundGeneralPresenter be injected wherever IPeltorSoundGeneralContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorSoundGeneralPresenter): IPeltorSoundGeneralContract.Presenter
}
