package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorNewFavoriteContract
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorNewFavoritePresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PeltorNewFavoriteModule {

    /**
     * Lets PeltorNewFavoritePresenter be injected wherever PeltorNewFavoriteContract.Presenter is
     * requested, with no provider method.
     */
    @Binds
    internal abstract fun bindPresenter(presenter: PeltorNewFavoritePresenter): PeltorNewFavoriteContract.Presenter
}
