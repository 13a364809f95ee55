package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.smarthook.history.SHUsageContract
import a3m.com.dsrl.ui.equipment.smarthook.history.SHUsagePresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SHUsageModule {

    /**
     * Lets SHUsagePresenter be injected wherever SHUsageContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SHUsagePresenter): SHUsageContract.Presenter
}
