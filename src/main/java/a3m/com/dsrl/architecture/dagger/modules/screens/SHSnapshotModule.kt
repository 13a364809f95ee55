package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.smarthook.history.SHSnapshotContract
import a3m.com.dsrl.ui.equipment.smarthook.history.SHSnapshotPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SHSnapshotModule {

    /**
     * Lets SHSnapshotPresenter be injected wherever SHSnapshotContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SHSnapshotPresenter): SHSnapshotContract.Presenter
}
