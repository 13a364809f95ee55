package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.select_type.SelectTypeContract
import a3m.com.dsrl.ui.equipment.select_type.SelectTypePresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SelectTypeModule {

    /**
     * Lets SelectTypePresenter be injected wherever SelectTypeContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SelectTypePresenter): SelectTypeContract.Presenter
}
