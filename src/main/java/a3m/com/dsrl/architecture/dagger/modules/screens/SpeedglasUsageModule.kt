package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsageContract
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsagePresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasUsageModule {

    /**
     * Lets SpeedglasUsagePresenter be injected wherever SpeedglasUsageContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasUsagePresenter): SpeedglasUsageContract.Presenter
}
