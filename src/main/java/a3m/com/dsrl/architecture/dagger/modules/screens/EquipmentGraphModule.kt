package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.usage.graph.UsageGraphContract
import a3m.com.dsrl.ui.equipment.usage.graph.UsageGraphPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class EquipmentGraphModule {

    /**
     * Lets UsageGraphPresenter be injected wherever UsageGraphContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: UsageGraphPresenter): UsageGraphContract.Presenter
}
