/*
 * Dagger module whose binding makes CountrySelectionPresenter the object injected wherever a
 * CountrySelectionContract.Presenter is requested.
 */
package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionContract
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class CountrySelectionModule {

    @Binds
    internal abstract fun bindPresenter(presenter: CountrySelectionPresenter) : CountrySelectionContract.Presenter
}
