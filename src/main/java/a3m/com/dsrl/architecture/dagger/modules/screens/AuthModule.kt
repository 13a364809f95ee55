/*
 * Binds AuthPresenter as what Dagger supplies wherever an AuthContract.Presenter is injected.
 */
package a3m.com.dsrl.architecture.dagger.modules.screens

import a3m.com.dsrl.ui.login.AuthContract
import a3m.com.dsrl.ui.login.AuthPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class AuthModule {

    @Binds
    internal abstract fun injectPresenter(presenter: AuthPresenter): AuthContract.Presenter
}
