package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsContract
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorSettingsModule {

    /**
     * Lets PeltorSettingsPresenter be injected wherever PeltorSettingsContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorSettingsPresenter): PeltorSettingsContract.Presenter
}
