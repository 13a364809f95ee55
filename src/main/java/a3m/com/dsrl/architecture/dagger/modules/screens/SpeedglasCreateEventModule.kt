package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventContract
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasCreateEventModule {

    /**
     * Lets SpeedglasCreateEventPresenter be injected wherever SpeedglasCreateEventContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasCreateEventPresenter): SpeedglasCreateEventContract.Presenter
}
