/*
 * Dagger module whose binding makes SpeedglasSettingsPresenter the object injected wherever a
 * SpeedglasSettingsContract.Presenter is requested.
 */
package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsContract
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasSettingsModule {

    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasSettingsPresenter): SpeedglasSettingsContract.Presenter
}
