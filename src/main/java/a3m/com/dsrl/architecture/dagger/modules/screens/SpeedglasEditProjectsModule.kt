package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsContract
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasEditProjectsModule {

    /**
     * Lets SpeedglasProjectsPresenter be injected wherever SpeedglasProjectsContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasProjectsPresenter): SpeedglasProjectsContract.Presenter
}
