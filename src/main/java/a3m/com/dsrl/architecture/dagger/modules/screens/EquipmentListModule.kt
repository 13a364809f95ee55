package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.main.MainScreenContract
import a3m.com.dsrl.ui.main.presenter.MainScreenPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class EquipmentListModule {

    /**
     * Lets MainScreenPresenter be injected wherever MainScreenContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: MainScreenPresenter): MainScreenContract.Presenter
}
