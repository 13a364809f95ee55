package a3m.com.dsrl.architecture.dagger.components;
import a3m.com.dsrl.architecture.blenewarch.datasource.BLEDataSourceManager_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleConnectorUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.EquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.EquipmentsUC_Factory;
import a3m.com.dsrl.architecture.dagger.modules.APIServiceModule;
import a3m.com.dsrl.architecture.dagger.modules.APIServiceModule_ProvideSRLFirmwareUpdateApiFactory;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AddEquipmentFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AddLookingBLEDevicesFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AuthFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AuthNeedActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ConnectEquipmentFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ConnectSpeedglasFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_CountrySelectionActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_DetailedUsageActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentDetailFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_FoundFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_LoginActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_MainActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_NFCActivity;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorAlertsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorFavoritesFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorNewFavoriteFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorOverviewFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorRadioFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorReconnectFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSSoundGeneralFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSettingsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSidetoneFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSurroundFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_RangeActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SelectTypeFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SettingsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ShHistoryFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ShHistoryUsageFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ShSettingsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SmartHookOverviewFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SmartHookService;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SmartHookSupportFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SmarthookActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedGlassActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasCreateEventFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasEditProjectsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasOverviewFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasReconnectFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasServiceFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasSettingsFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasStateService;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasSupportFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasUsageFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SyncDebugFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_TermsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_UsageFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_UsageGraphFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_WelcomeChoiceActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_WelcomeChoiceFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.BluetoothModule;
import a3m.com.dsrl.architecture.dagger.modules.BluetoothModule_ProvideBleScanRepositoryFactory;
import a3m.com.dsrl.architecture.dagger.modules.DSRLUCModule;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideBLEDataSourceManagerFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideDBDataSourceFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideFileSystemDataSourceFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideLocationDataSourceFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideNetworkFirmwareDataSourceFactory;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule_ProvideBleConnectorFactory;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule_ProvideFusedLocationClientFactory;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule_ProvideLocationRequestFactory;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule_ProvideNavigationHelperFactory;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule_ProvideFirmwareUpdateRepositoryFactory;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule_ProvideLocationRepositoryFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule;
import a3m.com.dsrl.architecture.datasource.DBDataSource_Factory;
import a3m.com.dsrl.architecture.datasource.LocationDataSource;
import a3m.com.dsrl.architecture.datasource.LocationDataSource_Factory;
import a3m.com.dsrl.architecture.datasource.network.NetworkFirmwareDataSource;
import a3m.com.dsrl.architecture.datasource.network.NetworkFirmwareDataSource_Factory;
import a3m.com.dsrl.architecture.repository.BleScanRepository_Factory;
import a3m.com.dsrl.architecture.repository.LocationRepository;
import a3m.com.dsrl.architecture.repository.LocationRepository_Factory;
import a3m.com.dsrl.dfu.FirmwareUpdateRepository;
import a3m.com.dsrl.dfu.FirmwareUpdateRepository_Factory;
import android.app.Application;
import com.quaranix.csce.core.architecture.dagger.module.CoreAPIServiceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreAPIServiceModule_ProvideLoginApiFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreAPIServiceModule_ProvideSovereigntyApiFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_BluetoothStateReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_ConnectivityReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_LocationReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_ProfileActivityInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAppStateModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreAppStateModule_ProvideAppStateControllerFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreDataSourceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreDataSourceModule_ProvideEquipmentDatasourceFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreDataSourceModule_ProvideLoginDBDataSourceFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule_ProvideDeviceIdFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule_ProvideGsonFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule_ProvideOkHttpClientFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule_ProvideRetrofitFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule_ProvideRetrofitFusionFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule_ProvideRetrofitSovereigntyFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule_ProvideAdobeAnalyticsRepositoryFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule_ProvideConfigRepositoryFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule_ProvideEquipmentRepositoryFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule_ProvideLoginRepositoryFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreStorageModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreStorageModule_ProvidePreferenceDataSourceFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreUserProfileModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreUserProfileModule_ProvideUserProfileFactory;
import com.quaranix.csce.core.architecture.datasource.LoginDBDataSource_Factory;
import com.quaranix.csce.core.architecture.repository.ConfigRepository_Factory;
import com.quaranix.csce.core.architecture.repository.EquipmentRepository;
import com.quaranix.csce.core.architecture.repository.EquipmentRepository_Factory;
import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository_Factory;
import com.quaranix.csce.core.architecture.repository.analytic.AdobeAnalyticsRepository;
import com.quaranix.csce.core.architecture.repository.analytic.AdobeAnalyticsRepository_Factory;
import com.quaranix.csce.core.architecture.state.AppStateController;
import com.quaranix.csce.core.architecture.state.AppStateController_Factory;
import com.quaranix.csce.core.architecture.state.StatesObservable_Factory;
import com.quaranix.csce.core.architecture.usecase.UserProfileUC_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Application-wide object graph. Each dependency is held as a Provider rather than an instance, so
 * nothing is constructed until something calls get(). Fields holding a DoubleCheck provider act as
 * singletons for the life of this component. All other providers build a new object on every
 * get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wraps the Application passed to initialize. Every get() returns that same object, so all
   * consumers share one Application.
   */
  private Provider<Application> applicationProvider;

  private Provider<AdobeAnalyticsRepository> adobeAnalyticsRepositoryProvider;

  private Provider<AppStateController> appStateControllerProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<EquipmentRepository> equipmentRepositoryProvider;

  private Provider<EquipmentsUC> equipmentsUCProvider;

  private Provider<LocationDataSource> locationDataSourceProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<NetworkFirmwareDataSource> networkFirmwareDataSourceProvider;

  private Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider;

  private Provider<BleConnectorUC> bleConnectorUCProvider;

  /**
   * The subcomponent-factory fields below are filled in by initialize. Until it runs they are
   * null, and any lookup through them fails.
   */
  private Provider<AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent.Factory> addEquipmentFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent.Factory> authFragmentSubcomponentFactoryProvider;

  private Provider<CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent.Factory> bluetoothStateReceiverSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent.Factory> connectEquipmentFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent.Factory> connectSpeedglasFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent.Factory> connectionAvailableDialogSubcomponentFactoryProvider;

  private Provider<CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent.Factory> connectivityReceiverSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent.Factory> countrySelectionActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent.Factory> detailedUsageActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent.Factory> equipmentActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent.Factory> equipmentsFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent.Factory> equipmentDetailFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent.Factory> foundFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent.Factory> lookingBLEDevicesFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent.Factory> dsrlSettingsFragmentSubcomponentFactoryProvider;

  private Provider<CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent.Factory> locationStateReceiverSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_NFCActivity.NFCActivitySubcomponent.Factory> nFCActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent.Factory> peltorActivitySubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_PeltorAlertsFragmentInjector.PeltorAlertsFragmentSubcomponent.Factory> peltorAlertsFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_PeltorFavoritesFragmentInjector.PeltorFavoritesFragmentSubcomponent.Factory> peltorFavoritesFragmentSubcomponentFactoryProvider;

  private Provider<AndroidBindingModule_PeltorNewFavoriteFragmentInjector.PeltorNewFavoriteFragmentSubcomponent.Factory> peltorNewFavoriteFragmentSubcomponentFactoryProvider;

  /**
   * Wires every provider in dependency order. Each create(...) call receives the current value of
   * the provider fields it is given, so a field must be assigned before any line that passes it
   * on. Moving a line above the assignment of one of its inputs would pass null into that factory.
   * No repository, client or use case is built here; objects are only created on the first get()
   * of a provider further down the chain.
   */
  private void initialize(final NavigationModule navigationModuleParam,
      final APIServiceModule apiServiceModuleParam, final LocationUtilModule locationUtilModuleParam,
      final HelpersModule helpersModuleParam, final DataSourceModule dataSourceModuleParam,
      final RepositoryModule repositoryModuleParam, final BluetoothModule bluetoothModuleParam,
      final GeneralUseCasesModule generalUseCasesModuleParam, final DSRLUCModule dSRLUCModuleParam,
      final SpeedglasUCModule speedglasUCModuleParam,
      final CoreUserProfileModule coreUserProfileModuleParam,
      final CoreDataSourceModule coreDataSourceModuleParam,
      final CoreNetworkModule coreNetworkModuleParam,
      final CoreAppStateModule coreAppStateModuleParam,
      final CoreStorageModule coreStorageModuleParam,
      final CoreAPIServiceModule coreAPIServiceModuleParam,
      final CoreHelpersModule coreHelpersModuleParam,
      final CoreRepositoryModule coreRepositoryModuleParam, final Application applicationParam) {
    // Each get() on these subcomponent-factory providers returns a new factory object; nothing is
    // cached. They take no provider fields as input, so their position ahead of the repository
    // wiring does not matter. The anonymous classes reach the component's state through the
    // enclosing instance.
    this.profileActivitySubcomponentFactoryProvider = new Provider<CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent.Factory>() {
      @Override
      public CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent.Factory get() {
        return new ProfileActivitySubcomponentFactory();
      }
    };
    this.bluetoothStateReceiverSubcomponentFactoryProvider = new Provider<CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent.Factory>() {
      @Override
      public CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent.Factory get() {
        return new BluetoothStateReceiverSubcomponentFactory();
      }
    };
    this.connectivityReceiverSubcomponentFactoryProvider = new Provider<CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent.Factory>() {
      @Override
      public CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent.Factory get() {
        return new ConnectivityReceiverSubcomponentFactory();
      }
    };
    this.locationStateReceiverSubcomponentFactoryProvider = new Provider<CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent.Factory>() {
      @Override
      public CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent.Factory get() {
        return new LocationStateReceiverSubcomponentFactory();
      }
    };
    this.welcomeChoiceActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent.Factory get() {
        return new WelcomeChoiceActivitySubcomponentFactory();
      }
    };
    this.welcomeChoiceFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent.Factory get() {
        return new WelcomeChoiceFragmentSubcomponentFactory();
      }
    };
    this.startActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent.Factory get() {
        return new StartActivitySubcomponentFactory();
      }
    };
    this.connectionAvailableDialogSubcomponentFactoryProvider = new Provider<AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent.Factory get() {
        return new ConnectionAvailableDialogSubcomponentFactory();
      }
    };
    this.authFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent.Factory get() {
        return new AuthFragmentSubcomponentFactory();
      }
    };
    this.termsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent.Factory get() {
        return new TermsFragmentSubcomponentFactory();
      }
    };
    this.equipmentDetailFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent.Factory get() {
        return new EquipmentDetailFragmentSubcomponentFactory();
      }
    };
    this.usageFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent.Factory get() {
        return new UsageFragmentSubcomponentFactory();
      }
    };
    this.usageGraphFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent.Factory get() {
        return new UsageGraphFragmentSubcomponentFactory();
      }
    };
    this.equipmentActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent.Factory get() {
        return new EquipmentActivitySubcomponentFactory();
      }
    };
    this.smartHookActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent.Factory get() {
        return new SmartHookActivitySubcomponentFactory();
      }
    };
    this.speedglasActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent.Factory get() {
        return new SpeedglasActivitySubcomponentFactory();
      }
    };
    this.peltorActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent.Factory get() {
        return new PeltorActivitySubcomponentFactory();
      }
    };
    this.selectTypeFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent.Factory get() {
        return new SelectTypeFragmentSubcomponentFactory();
      }
    };
    this.equipmentsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent.Factory get() {
        return new EquipmentsFragmentSubcomponentFactory();
      }
    };
    this.sHHistorySnapshotFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent.Factory get() {
        return new SHHistorySnapshotFragmentSubcomponentFactory();
      }
    };
    this.sHHistoryUsageFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent.Factory get() {
        return new SHHistoryUsageFragmentSubcomponentFactory();
      }
    };
    this.smartHookSettingsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent.Factory get() {
        return new SmartHookSettingsFragmentSubcomponentFactory();
      }
    };
    this.dsrlSettingsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent.Factory get() {
        return new DsrlSettingsFragmentSubcomponentFactory();
      }
    };
    this.syncDebugFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent.Factory get() {
        return new SyncDebugFragmentSubcomponentFactory();
      }
    };
    this.smartHookOverviewFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent.Factory get() {
        return new SmartHookOverviewFragmentSubcomponentFactory();
      }
    };
    this.smartHookSupportFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent.Factory get() {
        return new SmartHookSupportFragmentSubcomponentFactory();
      }
    };
    this.addEquipmentFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent.Factory get() {
        return new AddEquipmentFragmentSubcomponentFactory();
      }
    };
    this.connectSpeedglasFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent.Factory get() {
        return new ConnectSpeedglasFragmentSubcomponentFactory();
      }
    };
    this.connectEquipmentFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent.Factory get() {
        return new ConnectEquipmentFragmentSubcomponentFactory();
      }
    };
    this.detailedUsageActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent.Factory get() {
        return new DetailedUsageActivitySubcomponentFactory();
      }
    };
    this.rangeActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent.Factory get() {
        return new RangeActivitySubcomponentFactory();
      }
    };
    this.foundFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent.Factory get() {
        return new FoundFragmentSubcomponentFactory();
      }
    };
    this.lookingBLEDevicesFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent.Factory get() {
        return new LookingBLEDevicesFragmentSubcomponentFactory();
      }
    };
    this.peltorOverviewFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorOverviewFragmentInjector.PeltorOverviewFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorOverviewFragmentInjector.PeltorOverviewFragmentSubcomponent.Factory get() {
        return new PeltorOverviewFragmentSubcomponentFactory();
      }
    };
    this.peltorRadioFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent.Factory get() {
        return new PeltorRadioFragmentSubcomponentFactory();
      }
    };
    this.peltorFavoritesFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorFavoritesFragmentInjector.PeltorFavoritesFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorFavoritesFragmentInjector.PeltorFavoritesFragmentSubcomponent.Factory get() {
        return new PeltorFavoritesFragmentSubcomponentFactory();
      }
    };
    this.peltorNewFavoriteFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorNewFavoriteFragmentInjector.PeltorNewFavoriteFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorNewFavoriteFragmentInjector.PeltorNewFavoriteFragmentSubcomponent.Factory get() {
        return new PeltorNewFavoriteFragmentSubcomponentFactory();
      }
    };
    this.peltorSettingsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorSettingsFragmentInjector.PeltorSettingsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorSettingsFragmentInjector.PeltorSettingsFragmentSubcomponent.Factory get() {
        return new PeltorSettingsFragmentSubcomponentFactory();
      }
    };
    this.peltorSoundGeneralFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorSSoundGeneralFragmentInjector.PeltorSoundGeneralFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorSSoundGeneralFragmentInjector.PeltorSoundGeneralFragmentSubcomponent.Factory get() {
        return new PeltorSoundGeneralFragmentSubcomponentFactory();
      }
    };
    this.peltorSidetoneFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorSidetoneFragmentInjector.PeltorSidetoneFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorSidetoneFragmentInjector.PeltorSidetoneFragmentSubcomponent.Factory get() {
        return new PeltorSidetoneFragmentSubcomponentFactory();
      }
    };
    this.peltorSurroundFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorSurroundFragmentInjector.PeltorSurroundFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorSurroundFragmentInjector.PeltorSurroundFragmentSubcomponent.Factory get() {
        return new PeltorSurroundFragmentSubcomponentFactory();
      }
    };
    this.peltorAlertsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorAlertsFragmentInjector.PeltorAlertsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorAlertsFragmentInjector.PeltorAlertsFragmentSubcomponent.Factory get() {
        return new PeltorAlertsFragmentSubcomponentFactory();
      }
    };
    this.peltorReconnectFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_PeltorReconnectFragmentInjector.PeltorReconnectFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_PeltorReconnectFragmentInjector.PeltorReconnectFragmentSubcomponent.Factory get() {
        return new PeltorReconnectFragmentSubcomponentFactory();
      }
    };
    this.speedglasUsageFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasUsageFragmentInjector.SpeedglasUsageFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasUsageFragmentInjector.SpeedglasUsageFragmentSubcomponent.Factory get() {
        return new SpeedglasUsageFragmentSubcomponentFactory();
      }
    };
    this.speedglasProjectsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasEditProjectsFragmentInjector.SpeedglasProjectsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasEditProjectsFragmentInjector.SpeedglasProjectsFragmentSubcomponent.Factory get() {
        return new SpeedglasProjectsFragmentSubcomponentFactory();
      }
    };
    this.speedglasProjectSessionsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector.SpeedglasProjectSessionsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector.SpeedglasProjectSessionsFragmentSubcomponent.Factory get() {
        return new SpeedglasProjectSessionsFragmentSubcomponentFactory();
      }
    };
    this.speedglasServiceFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasServiceFragmentInjector.SpeedglasServiceFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasServiceFragmentInjector.SpeedglasServiceFragmentSubcomponent.Factory get() {
        return new SpeedglasServiceFragmentSubcomponentFactory();
      }
    };
    this.speedglasOverviewFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasOverviewFragmentInjector.SpeedglasOverviewFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasOverviewFragmentInjector.SpeedglasOverviewFragmentSubcomponent.Factory get() {
        return new SpeedglasOverviewFragmentSubcomponentFactory();
      }
    };
    this.speedglasReconnectFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasReconnectFragmentInjector.SpeedglasReconnectFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasReconnectFragmentInjector.SpeedglasReconnectFragmentSubcomponent.Factory get() {
        return new SpeedglasReconnectFragmentSubcomponentFactory();
      }
    };
    this.speedglasSettingsFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent.Factory get() {
        return new SpeedglasSettingsFragmentSubcomponentFactory();
      }
    };
    this.speedglasSupportFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent.Factory get() {
        return new SpeedglasSupportFragmentSubcomponentFactory();
      }
    };
    this.speedglasCreateEventFragmentSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasCreateEventFragmentInjector.SpeedglasCreateEventFragmentSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasCreateEventFragmentInjector.SpeedglasCreateEventFragmentSubcomponent.Factory get() {
        return new SpeedglasCreateEventFragmentSubcomponentFactory();
      }
    };
    this.nFCActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_NFCActivity.NFCActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_NFCActivity.NFCActivitySubcomponent.Factory get() {
        return new NFCActivitySubcomponentFactory();
      }
    };
    this.smartHookServiceSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent.Factory get() {
        return new SmartHookServiceSubcomponentFactory();
      }
    };
    this.speedglasSecureConnectionServiceSubcomponentFactoryProvider = new Provider<AndroidBindingModule_SpeedglasStateService.SpeedglasSecureConnectionServiceSubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_SpeedglasStateService.SpeedglasSecureConnectionServiceSubcomponent.Factory get() {
        return new SpeedglasSecureConnectionServiceSubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.countrySelectionActivitySubcomponentFactoryProvider = new Provider<AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent.Factory>() {
      @Override
      public AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent.Factory get() {
        return new CountrySelectionActivitySubcomponentFactory();
      }
    };
    // Every provider that needs the Application ultimately reads from this one, so it has to be
    // assigned before any of the lines that follow it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // This provider is not memoized and builds a new analytics repository on each get(). Only the
    // DoubleCheck wrapper on the next line turns it into a single shared instance.
    this.adobeAnalyticsRepositoryProvider = AdobeAnalyticsRepository_Factory.create(applicationProvider);
    // DoubleCheck.provider memoizes the module's provide method. The first get() runs it, and
    // later calls return the same object, even when the first calls race on several threads.
    this.provideAdobeAnalyticsRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideAdobeAnalyticsRepositoryFactory.create(coreRepositoryModuleParam, adobeAnalyticsRepositoryProvider));
    // This data source has no inputs here and is memoized. The firmware update repository and the
    // equipment repository's chain both receive this same provider, so they share one instance.
    this.provideEquipmentDatasourceProvider = DoubleCheck.provider(CoreDataSourceModule_ProvideEquipmentDatasourceFactory.create(coreDataSourceModuleParam));
    // ConfigRepository_Factory.create() takes no inputs. The result is memoized only through this
    // provide method.
    this.provideConfigRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideConfigRepositoryFactory.create(coreRepositoryModuleParam, ConfigRepository_Factory.create()));
    // The raw Provider cast drops the generic type so the Application provider can be passed where
    // a provider of another declared type is expected. It still hands out the same Application
    // object. Other raw casts of applicationProvider below follow the same pattern.
    this.provideFusedLocationClientProvider = DoubleCheck.provider(LocationUtilModule_ProvideFusedLocationClientFactory.create(locationUtilModuleParam, ((Provider) applicationProvider)));
    // The location request is memoized, so every location data source built from it uses one
    // request object.
    this.provideLocationRequestProvider = DoubleCheck.provider(LocationUtilModule_ProvideLocationRequestFactory.create(locationUtilModuleParam));
    // Not memoized on its own. It builds a new LocationDataSource per get(), from the shared fused
    // client and request above.
    this.locationDataSourceProvider = LocationDataSource_Factory.create(provideFusedLocationClientProvider, provideLocationRequestProvider);
    // Memoized wrapper. Consumers that go through provideLocationDataSourceProvider share one
    // location data source.
    this.provideLocationDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideLocationDataSourceFactory.create(dataSourceModuleParam, locationDataSourceProvider));
    this.provideDBDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideDBDataSourceFactory.create(dataSourceModuleParam, DBDataSource_Factory.create()));
    // Needs both the location and DB data source providers, which is why it follows them. It reads
    // the memoized versions of both.
    this.locationRepositoryProvider = LocationRepository_Factory.create(provideLocationDataSourceProvider, provideDBDataSourceProvider);
    // Single shared location repository, built on the first get() from the unmemoized factory on
    // the previous line.
    this.provideLocationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocationRepositoryFactory.create(repositoryModuleParam, locationRepositoryProvider));
    // One Gson instance for the component. All three Retrofit variants and the network firmware
    // data source read it.
    this.provideGsonProvider = DoubleCheck.provider(CoreNetworkModule_ProvideGsonFactory.create(coreNetworkModuleParam));
    this.provideLoginDBDataSourceProvider = DoubleCheck.provider(CoreDataSourceModule_ProvideLoginDBDataSourceFactory.create(coreDataSourceModuleParam, LoginDBDataSource_Factory.create()));
    // Not wrapped in DoubleCheck. Each get() calls the navigation module's provide method again.
    // The app state controller factory and the states observable both take this provider.
    this.provideNavigationHelperProvider = NavigationModule_ProvideNavigationHelperFactory.create(navigationModuleParam);
    // Not memoized. A consumer that receives this provider directly gets a new AppStateController
    // on each get(), separate from the single one held by provideAppStateControllerProvider
    // further down.
    this.appStateControllerProvider = AppStateController_Factory.create(((Provider) applicationProvider), provideNavigationHelperProvider);
    // The HTTP client is memoized, so all three Retrofit variants below share one client. It
    // receives a new, unmemoized ConfigRepository factory and the unmemoized
    // appStateControllerProvider. It therefore does not share the instances held by
    // provideConfigRepositoryProvider or provideAppStateControllerProvider.
    this.provideOkHttpClientProvider = DoubleCheck.provider(CoreNetworkModule_ProvideOkHttpClientFactory.create(coreNetworkModuleParam, ConfigRepository_Factory.create(), appStateControllerProvider, provideLoginDBDataSourceProvider));
    // Memoized preference data source. Retrofit, login, and user-profile wiring all read this one
    // instance.
    this.providePreferenceDataSourceProvider = DoubleCheck.provider(CoreStorageModule_ProvidePreferenceDataSourceFactory.create(coreStorageModuleParam, ((Provider) applicationProvider)));
    // Not memoized. Each get() asks the module for a Retrofit built on the shared client, Gson and
    // preferences. It has to come after those three providers.
    this.provideRetrofitProvider = CoreNetworkModule_ProvideRetrofitFactory.create(coreNetworkModuleParam, provideOkHttpClientProvider, provideGsonProvider, providePreferenceDataSourceProvider);
    // Not memoized. The login API is requested again from the module each time it is injected, and
    // depends on the plain Retrofit provider just above.
    this.provideLoginApiProvider = CoreAPIServiceModule_ProvideLoginApiFactory.create(coreAPIServiceModuleParam, provideRetrofitProvider);
    // Second Retrofit variant. It is built from the same client, Gson and preferences as the first
    // but through a different provide method. It is also not memoized.
    this.provideRetrofitSovereigntyProvider = CoreNetworkModule_ProvideRetrofitSovereigntyFactory.create(coreNetworkModuleParam, provideOkHttpClientProvider, provideGsonProvider, providePreferenceDataSourceProvider);
    // The sovereignty API reads only the sovereignty Retrofit variant, not the default one.
    this.provideSovereigntyApiProvider = CoreAPIServiceModule_ProvideSovereigntyApiFactory.create(coreAPIServiceModuleParam, provideRetrofitSovereigntyProvider);
    // Not memoized. The device id is produced again by the module on each get().
    this.provideDeviceIdProvider = CoreHelpersModule_ProvideDeviceIdFactory.create(coreHelpersModuleParam, ((Provider) applicationProvider));
    // Memoized AppStateController. The login repository, the firmware update repository and their
    // dependants share it. It is separate from the controller the HTTP client gets through
    // appStateControllerProvider.
    this.provideAppStateControllerProvider = DoubleCheck.provider(CoreAppStateModule_ProvideAppStateControllerFactory.create(coreAppStateModuleParam, appStateControllerProvider));
    // Takes seven providers, all of which must already be assigned above. It receives
    // applicationProvider without a cast, because its declared parameter type matches. This
    // factory is not memoized; sharing comes from the wrapper on the next line.
    this.loginRepositoryProvider = LoginRepository_Factory.create(provideLoginDBDataSourceProvider, provideLoginApiProvider, provideSovereigntyApiProvider, provideDeviceIdProvider, provideAppStateControllerProvider, applicationProvider, providePreferenceDataSourceProvider);
    // Single shared login repository. The equipment repository, user profile, firmware update and
    // states observable wiring all read this provider, so they see the same instance.
    this.provideLoginRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideLoginRepositoryFactory.create(coreRepositoryModuleParam, loginRepositoryProvider));
    // Must follow provideLoginRepositoryProvider, which it takes as input. Every equipment
    // repository built here is handed the memoized login repository.
    this.equipmentRepositoryProvider = EquipmentRepository_Factory.create(provideEquipmentDatasourceProvider, provideLoginRepositoryProvider);
    // Single shared equipment repository, built from the unmemoized factory above on the first
    // get().
    this.provideEquipmentRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideEquipmentRepositoryFactory.create(coreRepositoryModuleParam, equipmentRepositoryProvider));
    // Not memoized on its own. It combines the shared equipment repository, login repository,
    // preferences and Application.
    this.userProfileUCProvider = UserProfileUC_Factory.create(provideEquipmentRepositoryProvider, provideLoginRepositoryProvider, providePreferenceDataSourceProvider, ((Provider) applicationProvider));
    // Memoized user profile. The states observable and the equipments use case both depend on it.
    this.provideUserProfileProvider = DoubleCheck.provider(CoreUserProfileModule_ProvideUserProfileFactory.create(coreUserProfileModuleParam, userProfileUCProvider));
    // Third Retrofit variant, sharing the client, Gson and preferences. It is not memoized, and
    // only the firmware update API below reads it.
    this.provideRetrofitFusionProvider = CoreNetworkModule_ProvideRetrofitFusionFactory.create(coreNetworkModuleParam, provideOkHttpClientProvider, provideGsonProvider, providePreferenceDataSourceProvider);
    // Not memoized. Each get() asks the module for an API built from the Fusion Retrofit variant.
    this.provideSRLFirmwareUpdateApiProvider = APIServiceModule_ProvideSRLFirmwareUpdateApiFactory.create(apiServiceModuleParam, provideRetrofitFusionProvider);
    // Not memoized. It takes the firmware API provider and the shared Gson instance.
    this.networkFirmwareDataSourceProvider = NetworkFirmwareDataSource_Factory.create(provideSRLFirmwareUpdateApiProvider, provideGsonProvider);
    // Memoized network firmware data source, so the firmware update repository chain sees one
    // instance.
    this.provideNetworkFirmwareDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideNetworkFirmwareDataSourceFactory.create(dataSourceModuleParam, networkFirmwareDataSourceProvider));
    // Memoized file system data source, built from the Application through the same raw cast as
    // above.
    this.provideFileSystemDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideFileSystemDataSourceFactory.create(dataSourceModuleParam, ((Provider) applicationProvider)));
    // Depends on seven providers assigned earlier, including the memoized DB and equipment data
    // sources from the top of this block. Moving it above any of them would pass null.
    this.firmwareUpdateRepositoryProvider = FirmwareUpdateRepository_Factory.create(provideAppStateControllerProvider, provideLoginRepositoryProvider, provideConfigRepositoryProvider, provideNetworkFirmwareDataSourceProvider, provideFileSystemDataSourceProvider, provideDBDataSourceProvider, provideEquipmentDatasourceProvider);
    // Single shared firmware update repository, wrapped around the unmemoized factory on the
    // previous line.
    this.provideFirmwareUpdateRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFirmwareUpdateRepositoryFactory.create(repositoryModuleParam, firmwareUpdateRepositoryProvider));
    // The BLE data source manager takes no inputs here. The module's provide method runs once, on
    // the first get().
    this.provideBLEDataSourceManagerProvider = DoubleCheck.provider(DataSourceModule_ProvideBLEDataSourceManagerFactory.create(dataSourceModuleParam, BLEDataSourceManager_Factory.create()));
    // One shared BLE scan repository. Every BleConnectorUC built from bleConnectorUCProvider uses
    // it.
    this.provideBleScanRepositoryProvider = DoubleCheck.provider(BluetoothModule_ProvideBleScanRepositoryFactory.create(bluetoothModuleParam, BleScanRepository_Factory.create()));
    // Not memoized. Each get() builds a new states observable from the shared login repository and
    // user profile and a freshly provided navigation helper.
    this.statesObservableProvider = StatesObservable_Factory.create(((Provider) applicationProvider), provideLoginRepositoryProvider, provideNavigationHelperProvider, provideUserProfileProvider);
    // Not memoized. It takes the shared scan repository and the unmemoized states observable
    // provider.
    this.bleConnectorUCProvider = BleConnectorUC_Factory.create(provideBleScanRepositoryProvider, statesObservableProvider);
    // Memoizes the BLE connector. Because the use case is built only once, the states observable
    // created for it is also created once along with it.
    this.provideBleConnectorProvider = DoubleCheck.provider(GeneralUseCasesModule_ProvideBleConnectorFactory.create(generalUseCasesModuleParam, bleConnectorUCProvider));
    // Not memoized. Each injection gets a new EquipmentsUC, but all of them share the single
    // equipment repository and user profile held above.
    this.equipmentsUCProvider = EquipmentsUC_Factory.create(provideEquipmentRepositoryProvider, provideUserProfileProvider);
  }
}
