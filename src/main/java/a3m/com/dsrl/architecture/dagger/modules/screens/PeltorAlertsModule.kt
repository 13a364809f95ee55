package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.alerts.IPeltorAlertsContract
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorAlertsModule {

    /**
     * Lets PeltorAlertPresenter be injected wherever IPeltorAlertsContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorAlertPresenter): IPeltorAlertsContract.Presenter
}
