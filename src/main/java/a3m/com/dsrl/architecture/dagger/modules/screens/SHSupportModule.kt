package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportContract
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SHSupportModule {

    /**
     * Lets SmartHookSupportPresenter be injected wherever SmartHookSupportContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SmartHookSupportPresenter): SmartHookSupportContract.Presenter
}
