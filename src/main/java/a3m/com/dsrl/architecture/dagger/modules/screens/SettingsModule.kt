package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.settings.presenter.IDSRLSettingsContract
import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SettingsModule {

    /**
     * Lets SettingsPresenter be injected wherever IDSRLSettingsContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SettingsPresenter): IDSRLSettingsContract.Presenter
}
