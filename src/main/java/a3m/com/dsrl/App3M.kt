/*
 * Application class that sets up Dagger, a global RxJava error handler, Crashlytics, the Firebase
 * analytics switch and two DBFlow databases. onCreate builds the component and sets the static
 * instance before the base class starts. onEnterGuestMode releases the DSRL repositories and stops
 * SmartHookService.
 */
package a3m.com.dsrl

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService
import a3m.com.dsrl.architecture.dagger.components.ApplicationComponent
import a3m.com.dsrl.architecture.dagger.components.DaggerApplicationComponent
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.db.AppDatabase

import android.content.Intent

import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.quaranix.csce.core.BaseApplication
import com.quaranix.csce.core.architecture.db.CoreDatabase
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.repository.analytic.IAdobeAnalyticsRepository
import com.raizlabs.android.dbflow.config.AppGeneratedDatabaseHolder
import com.raizlabs.android.dbflow.config.CoreGeneratedDatabaseHolder
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowLog
import com.raizlabs.android.dbflow.config.FlowManager

import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class App3M : BaseApplication() {

    /**
     * Set by field injection through the Dagger component, so it must not be read before injection
     * has run.
     */
    @Inject
    lateinit var adobeAnalyticsRepository: IAdobeAnalyticsRepository

    lateinit var applicationComponent: ApplicationComponent
        private set

    override fun onCreate() {
        // Built before super.onCreate because applicationInjector returns this lateinit property,
        // which throws if it is read while unset.
        applicationComponent = DaggerApplicationComponent.builder().application(this@App3M).build()
        instance = this@App3M
        super.onCreate()
        // Errors that RxJava cannot deliver to any subscriber are logged here rather than rethrown
        // on their thread.
        RxJavaPlugins.setErrorHandler { throwable ->
            L.e("global error handler error:${throwable.message}")
        }
        Fabric.with(this, Crashlytics())
        // Collection is only ever switched off here, when the build disables analytics.
        if (!BuildConfig.ANALYTICS_ENABLED) {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false)
        }
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = applicationComponent

    override fun useGuestMode() = true

    /**
     * Each database config is paired with its generated holder, and FlowManager.init must run
     * before any DBFlow table is used.
     */
    override fun initDataBase() {
        val flowConfigBuilder = FlowConfig.Builder(this)
            .addDatabaseConfig(getCoreFlowConfig(CoreDatabase::class.java, "CoreDatabase"))
            .addDatabaseHolder(CoreGeneratedDatabaseHolder::class.java)
            .addDatabaseConfig(getCoreFlowConfig(AppDatabase::class.java, "AppDatabase"))
            .addDatabaseHolder(AppGeneratedDatabaseHolder::class.java)
        FlowManager.init(flowConfigBuilder.build())
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V)
    }

    override fun onEnterGuestMode() {
        // Releases every repository registered for the DSRL type, then sends the stop action
        // through startService, which hands it to the service's onStartCommand.
        RepositoryManager.getRepositories(EquipmentType.DSRL).forEach { it.release() }

        Intent(this@App3M, SmartHookService::class.java).apply {
            action = "action_sh_stop_service"
            this@App3M.startService(this)
        }
    }

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: App3M
            private set
    }
}
