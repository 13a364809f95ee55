package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.sidetone.IPeltorSidetoneContract
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetonePresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorSidetoneModule {

    /**
     * Lets PeltorSidetonePresenter be injected wherever IPeltorSidetoneContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorSidetonePresenter): IPeltorSidetoneContract.Presenter
}
