package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.details.presenters.EquipmentDetailPresenter
import a3m.com.dsrl.ui.equipment.details.presenters.IEquipmentDetailContract
import dagger.Binds
import dagger.Module

@Module
abstract class EquipmentDetailsModule {

    /**
     * Lets EquipmentDetailPresenter be injected wherever IEquipmentDetailContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: EquipmentDetailPresenter): IEquipmentDetailContract.Presenter
}
