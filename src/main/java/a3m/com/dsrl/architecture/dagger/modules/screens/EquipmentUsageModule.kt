package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.usage.UsageContract
import a3m.com.dsrl.ui.equipment.usage.UsagePresenter
import dagger.Binds
import dagger.Module

@Module
abstract class EquipmentUsageModule {

    /**
     * Lets UsagePresenter be injected wherever UsageContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: UsagePresenter): UsageContract.Presenter
}
