package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.debug.ISyncDebugContract
import a3m.com.dsrl.ui.debug.presenter.SyncDebugPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SyncDebugModule {

    /**
     * Lets SyncDebugPresenter be injected wherever ISyncDebugContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: SyncDebugPresenter): ISyncDebugContract.Presenter
}
