/*
 * Dagger module whose binding makes SpeedglasSupportPresenter the object injected wherever a
 * SpeedglasSupportContract.Presenter is requested.
 */
package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportContract
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SpeedglasSupportModule {

    @Binds
    internal abstract fun bindPresenter(presenter: SpeedglasSupportPresenter): SpeedglasSupportContract.Presenter
}
