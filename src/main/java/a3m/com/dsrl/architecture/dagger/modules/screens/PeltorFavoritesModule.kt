package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesContract
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorFavoritesModule {

    /**
     * Lets PeltorFavoritesPresenter be injected wherever PeltorFavoritesContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorFavoritesPresenter): PeltorFavoritesContract.Presenter
}
