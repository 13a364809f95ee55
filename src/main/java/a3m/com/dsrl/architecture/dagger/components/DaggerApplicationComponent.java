package a3m.com.dsrl.architecture.dagger.components;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.StopProjectUC;
import a3m.com.dsrl.architecture.dagger.modules.APIServiceModule;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_LoginActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasSettingsFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasSupportFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasUsageFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SyncDebugFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_TermsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_UsageFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_UsageGraphFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_WelcomeChoiceActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_WelcomeChoiceFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.BluetoothModule;
import a3m.com.dsrl.architecture.dagger.modules.DSRLUCModule;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule;
import android.app.Application;
import com.quaranix.csce.core.architecture.dagger.module.CoreAPIServiceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreAppStateModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreDataSourceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreStorageModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreUserProfileModule;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.usecase.UserProfileUC;

import javax.inject.Provider;

/**
 * Holds the application-wide object graph. The constructor is private, so builder() is the only
 * way to obtain an instance.
 */
public final class DaggerApplicationComponent implements ApplicationComponent  {
	private DaggerApplicationComponent(
			NavigationModule navigationModuleParam,
			APIServiceModule apiServiceModuleParam,
			LocationUtilModule locationUtilModuleParam,
			HelpersModule helpersModuleParam,
			DataSourceModule dataSourceModuleParam,
			RepositoryModule repositoryModuleParam,
			BluetoothModule bluetoothModuleParam,
			GeneralUseCasesModule generalUseCasesModuleParam,
			DSRLUCModule dSRLUCModuleParam,
			SpeedglasUCModule speedglasUCModuleParam,
			CoreUserProfileModule coreUserProfileModuleParam,
			CoreDataSourceModule coreDataSourceModuleParam,
			CoreNetworkModule coreNetworkModuleParam,
			CoreAppStateModule coreAppStateModuleParam,
			CoreStorageModule coreStorageModuleParam,
			CoreAPIServiceModule coreAPIServiceModuleParam,
			CoreHelpersModule coreHelpersModuleParam,
			CoreRepositoryModule coreRepositoryModuleParam,
			Application applicationParam) {

	  // These four values are the only constructor arguments kept in fields. The other modules are
	  // handed to the two initialize steps and not stored. They are assigned before either step
	  // runs, so any read of them from those steps sees them set.
	  this.application = applicationParam;
	  this.helpersModule = helpersModuleParam;
	  this.navigationModule = navigationModuleParam;
	  this.coreHelpersModule = coreHelpersModuleParam;
	  // initialize always runs before initialize2. Keep that order if work moves between the two
	  // steps.
	  initialize(navigationModuleParam, apiServiceModuleParam, locationUtilModuleParam, helpersModuleParam, dataSourceModuleParam, repositoryModuleParam, bluetoothModuleParam, generalUseCasesModuleParam, dSRLUCModuleParam, speedglasUCModuleParam, coreUserProfileModuleParam, coreDataSourceModuleParam, coreNetworkModuleParam, coreAppStateModuleParam, coreStorageModuleParam, coreAPIServiceModuleParam, coreHelpersModuleParam, coreRepositoryModuleParam, applicationParam);
	  initialize2(navigationModuleParam, apiServiceModuleParam, locationUtilModuleParam, helpersModuleParam, dataSourceModuleParam, repositoryModuleParam, bluetoothModuleParam, generalUseCasesModuleParam, dSRLUCModuleParam, speedglasUCModuleParam, coreUserProfileModuleParam, coreDataSourceModuleParam, coreNetworkModuleParam, coreAppStateModuleParam, coreStorageModuleParam, coreAPIServiceModuleParam, coreHelpersModuleParam, coreRepositoryModuleParam, applicationParam);

	}

	/**
	 * None of the Provider fields are final, and the constructor body does not assign them
	 * directly. They stay null until code elsewhere in this class sets them, so reading one before
	 * both initialize steps finish would see null.
	 */
	private Provider<StatesObservable> statesObservableProvider;

	private Provider<StopProjectUC> stopProjectUCProvider;

	/**
	 * Each per-screen injector is reached through a Provider of its subcomponent factory. No
	 * factory is obtained until get() is called for that screen.
	 */
	private Provider<AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent.Factory>
      speedglasSupportFragmentSubcomponentFactoryProvider;

	private Provider<AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent.Factory>
      startActivitySubcomponentFactoryProvider;

	private Provider<AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent.Factory>
      termsFragmentSubcomponentFactoryProvider;

	private Provider<AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent.Factory>
      syncDebugFragmentSubcomponentFactoryProvider;

	private Provider<AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent.Factory>
      usageFragmentSubcomponentFactoryProvider;

	private Provider<AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent.Factory>
      welcomeChoiceFragmentSubcomponentFactoryProvider;

	private Provider<AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent.Factory>
      welcomeChoiceActivitySubcomponentFactoryProvider;

	private Provider<AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent.Factory>
      speedglasSettingsFragmentSubcomponentFactoryProvider;

	private Provider<UserProfileUC> userProfileUCProvider;

	private Provider<AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent.Factory>
      usageGraphFragmentSubcomponentFactoryProvider;

	private Provider<AndroidBindingModule_SpeedglasUsageFragmentInjector.SpeedglasUsageFragmentSubcomponent.Factory>
      speedglasUsageFragmentSubcomponentFactoryProvider;

	/**
	 * Final and set once in the constructor. This field and the module fields below keep these
	 * references for the component's whole lifetime.
	 */
	private final Application application;

	private final HelpersModule helpersModule;

	private final NavigationModule navigationModule;

	private final CoreHelpersModule coreHelpersModule;

	/**
	 * Each call returns a fresh Builder. Building twice gives two independent components, each
	 * with its own set of providers.
	 */
	public static ApplicationComponent.Builder builder() {
		return new Builder();
	}

}
