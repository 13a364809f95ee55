package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsContract
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasProjectSessionsModule {

    /**
     * Lets SpeedglasProjectSessionsPresenter be injected wherever SpeedglasProjectSessionsContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasProjectSessionsPresenter): SpeedglasProjectSessionsContract.Presenter
}
