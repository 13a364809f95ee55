package a3m.com.dsrl.architecture.dagger.components;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.App3M_MembersInjector;
import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;
import a3m.com.dsrl.architecture.blenewarch.repo.DSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.DSRLRepository_MembersInjector;
import a3m.com.dsrl.architecture.blenewarch.repo.PeltorRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.PeltorRepository_MembersInjector;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.SHRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.SHRepository_MembersInjector;
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.SpeedglasRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.SpeedglasRepository_MembersInjector;
import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.DSRLSyncTimeUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.DSRLSyncTimeUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.IDSRLSyncTimeUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.AddEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.AddEquipmentUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.DeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.DeleteEquipmentUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.EquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService_MembersInjector;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.CreateEventUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ICreateEventUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService_MembersInjector;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SyncServiceEventsUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectSessionUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectSessionUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.ProjectDataUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.StopProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.StopProjectUC_Factory;
import a3m.com.dsrl.architecture.dagger.modules.APIServiceModule;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_CountrySelectionActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.BluetoothModule;
import a3m.com.dsrl.architecture.dagger.modules.DSRLUCModule;
import a3m.com.dsrl.architecture.dagger.modules.DSRLUCModule_ProvideTimeSyncerFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule_ProvideAdderFactory;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule_ProvideDeleterFactory;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule_ProvideEquipmentsUtilFactory;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule_ProvideUIEventFactory;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideAddProjectSessionUCFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideAddProjectUCFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideEventsSynchronizerFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideProjectDataUCFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideSaverFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideStopProjectUCFactory;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.repository.ILocationRepository;
import a3m.com.dsrl.db.accessors.SyncRepository_Factory;
import a3m.com.dsrl.dfu.FirmwareUpdater;
import a3m.com.dsrl.dfu.FirmwareUpdater_MembersInjector;
import a3m.com.dsrl.dfu.IFirmwareUpdateRepository;
import a3m.com.dsrl.iot.LogUploadWorker;
import a3m.com.dsrl.iot.LogUploadWorker_MembersInjector;
import a3m.com.dsrl.iot.SmartHookLogUploadWorker;
import a3m.com.dsrl.iot.SmartHookLogUploadWorker_MembersInjector;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionActivity;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionPresenter;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionPresenter_Factory;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.project.UIEventBus;
import android.app.Application;
import com.quaranix.csce.core.architecture.api.LoginApi;
import com.quaranix.csce.core.architecture.api.SovereigntyApi;
import com.quaranix.csce.core.architecture.dagger.module.CoreAPIServiceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreAppStateModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreDataSourceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreStorageModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreUserProfileModule;
import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository_MembersInjector;
import com.quaranix.csce.core.architecture.repository.analytic.IAdobeAnalyticsRepository;
import com.quaranix.csce.core.architecture.state.IAppStateController;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide object graph. Each field holds a Provider, and the ones wrapped in DoubleCheck
 * hand out one shared instance for the life of this component. Inject methods read these fields
 * when they are called, so every provider must be assigned before the first inject call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<EquipmentsUC> equipmentsUCProvider;

  private Provider<IEquipmentsUC> provideEquipmentsUtilProvider;

  private Provider<DSRLSyncTimeUC> dSRLSyncTimeUCProvider;

  private Provider<IDSRLSyncTimeUC> provideTimeSyncerProvider;

  private Provider<DeleteEquipmentUC> deleteEquipmentUCProvider;

  private Provider<IDeleteEquipmentUC> provideDeleterProvider;

  private Provider<ISyncServiceEventsUC> provideEventsSynchronizerProvider;

  private Provider<AddEquipmentUC> addEquipmentUCProvider;

  private Provider<IAddEquipmentUC> provideAdderProvider;

  private Provider<IProjectDataUC> provideProjectDataUCProvider;

  private Provider<StopProjectUC> stopProjectUCProvider;

  private Provider<IStopProjectUC> provideStopProjectUCProvider;

  private Provider<UIEventBus> provideUIEventProvider;

  private Provider<IAddProjectUC> provideAddProjectUCProvider;

  private Provider<IAddProjectSessionUC> provideAddProjectSessionUCProvider;

  private Provider<ICreateEventUC> provideSaverProvider;

  private Provider<IAdobeAnalyticsRepository> provideAdobeAnalyticsRepositoryProvider;

  private Provider<IAppStateController> provideAppStateControllerProvider;

  private Provider<IBLEDataSourceManager> provideBLEDataSourceManagerProvider;

  private Provider<IBleConnectorUC> provideBleConnectorProvider;

  private Provider<IDBDataSource> provideDBDataSourceProvider;

  private Provider<IEquipmentDatasource> provideEquipmentDatasourceProvider;

  private Provider<IEquipmentRepository> provideEquipmentRepositoryProvider;

  private Provider<IFirmwareUpdateRepository> provideFirmwareUpdateRepositoryProvider;

  private Provider<ILocationRepository> provideLocationRepositoryProvider;

  private Provider<LoginApi> provideLoginApiProvider;

  private Provider<ILoginDBDataSource> provideLoginDBDataSourceProvider;

  private Provider<ILoginRepository> provideLoginRepositoryProvider;

  private Provider<PreferenceDataSource> providePreferenceDataSourceProvider;

  private Provider<SovereigntyApi> provideSovereigntyApiProvider;

  private Provider<StatesObservable> statesObservableProvider;

  private final Application application;

  /**
   * Wires the use-case providers. Passing a field as an argument copies its current value, so
   * equipmentsUCProvider, provideEquipmentRepositoryProvider, statesObservableProvider and
   * provideBleConnectorProvider must already be set when this runs. A field that is still null
   * would be captured as null and fail only at the first get(). The application and most module
   * parameters are not read here.
   */
  private void initialize2(final NavigationModule navigationModuleParam,
      final APIServiceModule aPIServiceModuleParam,
      final LocationUtilModule locationUtilModuleParam, final HelpersModule helpersModuleParam,
      final DataSourceModule dataSourceModuleParam,
      final RepositoryModule repositoryModuleParam, final BluetoothModule bluetoothModuleParam,
      final GeneralUseCasesModule generalUseCasesModuleParam,
      final DSRLUCModule dSRLUCModuleParam, final SpeedglasUCModule speedglasUCModuleParam,
      final CoreUserProfileModule coreUserProfileModuleParam,
      final CoreDataSourceModule coreDataSourceModuleParam,
      final CoreNetworkModule coreNetworkModuleParam,
      final CoreAppStateModule coreAppStateModuleParam,
      final CoreStorageModule coreStorageModuleParam,
      final CoreAPIServiceModule coreAPIServiceModuleParam,
      final CoreHelpersModule coreHelpersModuleParam,
      final CoreRepositoryModule coreRepositoryModuleParam,
      final Application applicationParam) {
    // Assigned first because the delete and add use cases below take this provider as an argument.
    // Moving this line under them would give them a null provider.
    this.provideEquipmentsUtilProvider =
        DoubleCheck.provider(GeneralUseCasesModule_ProvideEquipmentsUtilFactory.create(generalUseCasesModuleParam, equipmentsUCProvider));
    // Unwrapped factory, so each get() builds a new DSRLSyncTimeUC. It is only read by the
    // DoubleCheck wrapper on the next line, which makes that get() happen once.
    this.dSRLSyncTimeUCProvider = DSRLSyncTimeUC_Factory.create(provideEquipmentRepositoryProvider);
    this.provideTimeSyncerProvider = DoubleCheck.provider(DSRLUCModule_ProvideTimeSyncerFactory.create(dSRLUCModuleParam, dSRLSyncTimeUCProvider));
    // SyncRepository_Factory.create() is built inline here, not kept in a field. The equipments
    // util, state observable and BLE connector all feed into deletion.
    this.deleteEquipmentUCProvider = DeleteEquipmentUC_Factory.create(provideEquipmentRepositoryProvider, SyncRepository_Factory.create(), statesObservableProvider, provideEquipmentsUtilProvider, provideBleConnectorProvider);
    this.provideDeleterProvider = DoubleCheck.provider(GeneralUseCasesModule_ProvideDeleterFactory.create(generalUseCasesModuleParam, deleteEquipmentUCProvider));
    // The wrapped providers below hold one instance per component. DoubleCheck locks so concurrent
    // first calls still get the same object.
    this.provideEventsSynchronizerProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideEventsSynchronizerFactory.create(speedglasUCModuleParam, SyncServiceEventsUC_Factory.create()));
    this.addEquipmentUCProvider = AddEquipmentUC_Factory.create(provideEquipmentRepositoryProvider, provideEquipmentsUtilProvider);
    this.provideAdderProvider = DoubleCheck.provider(GeneralUseCasesModule_ProvideAdderFactory.create(generalUseCasesModuleParam, addEquipmentUCProvider));
    // Must stay before stopProjectUCProvider, which reads this field on the next line.
    this.provideProjectDataUCProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideProjectDataUCFactory.create(speedglasUCModuleParam, ProjectDataUC_Factory.create()));
    // Built on the shared project-data instance, so stopping a project sees the same project data
    // the other consumers of provideProjectDataUCProvider use.
    this.stopProjectUCProvider = StopProjectUC_Factory.create(provideProjectDataUCProvider);
    this.provideStopProjectUCProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideStopProjectUCFactory.create(speedglasUCModuleParam, stopProjectUCProvider));
    this.provideUIEventProvider = DoubleCheck.provider(HelpersModule_ProvideUIEventFactory.create(helpersModuleParam));
    this.provideAddProjectUCProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideAddProjectUCFactory.create(speedglasUCModuleParam, AddProjectUC_Factory.create()));
    this.provideAddProjectSessionUCProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideAddProjectSessionUCFactory.create(speedglasUCModuleParam, AddProjectSessionUC_Factory.create()));
    this.provideSaverProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideSaverFactory.create(speedglasUCModuleParam, CreateEventUC_Factory.create()));
  }

  /**
   * Each inject method sets fields on an object that already exists. It does not construct the
   * target, and the returned instance is ignored.
   */
  @Override
  public void inject(App3M app) {
    injectApp3M(app);
  }

  @Override
  public void inject(LogUploadWorker worker) {
    injectLogUploadWorker(worker);
  }

  @Override
  public void inject(FirmwareUpdater updater) {
    injectFirmwareUpdater(updater);
  }

  @Override
  public void inject(SmartHookLogUploadWorker worker) {
    injectSmartHookLogUploadWorker(worker);
  }

  @Override
  public void inject(SmartHookService service) {
    injectSmartHookService(service);
  }

  @Override
  public void inject(DSRLRepository repository) {
    injectDSRLRepository(repository);
  }

  @Override
  public void inject(SHRepository repository) {
    injectSHRepository(repository);
  }

  @Override
  public void inject(SpeedglasRepository repository) {
    injectSpeedglasRepository(repository);
  }

  @Override
  public void inject(PeltorRepository repository) {
    injectPeltorRepository(repository);
  }

  @Override
  public void inject(SpeedglasSecureConnectionService service) {
    injectSpeedglasSecureConnectionService(service);
  }

  /**
   * Sets the five framework dispatching injectors before injectSetInjected. The injected flag is
   * then only raised once those are in place.
   */
  private App3M injectApp3M(App3M instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the application as injected, so this step is not run a second time on the same
    // instance.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // This is the support-library fragment dispatcher, kept separate from the framework fragment
    // dispatcher set above. Both are needed, since the two fragment types are dispatched
    // independently.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // Resolved now, so the analytics repository is built during application injection, not on
    // first use.
    App3M_MembersInjector.injectAdobeAnalyticsRepository(instance, provideAdobeAnalyticsRepositoryProvider.get());
    return instance;
  }

  /**
   * Calls getIotHubHelper() and getStatesObservable() instead of a field provider. Each call goes
   * through those methods, so whether the worker gets a shared object depends on them.
   */
  private LogUploadWorker injectLogUploadWorker(LogUploadWorker instance) {
    LogUploadWorker_MembersInjector.injectHelper(instance, getIotHubHelper());
    LogUploadWorker_MembersInjector.injectStatesObservable(instance, getStatesObservable());
    LogUploadWorker_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
    return instance;
  }

  /**
   * Both repositories are resolved at injection time. An exception while building either one
   * surfaces here, before the updater runs.
   */
  private FirmwareUpdater injectFirmwareUpdater(FirmwareUpdater instance) {
    FirmwareUpdater_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    FirmwareUpdater_MembersInjector.injectFirmwareUpdateRepository(instance, provideFirmwareUpdateRepositoryProvider.get());
    return instance;
  }

  /**
   * Same helpers as LogUploadWorker, set in a different order. It also takes the equipment
   * datasource directly, not the equipment repository.
   */
  private SmartHookLogUploadWorker injectSmartHookLogUploadWorker(SmartHookLogUploadWorker instance) {
    SmartHookLogUploadWorker_MembersInjector.injectStatesObservable(instance, getStatesObservable());
    SmartHookLogUploadWorker_MembersInjector.injectIotHelper(instance, getIotHubHelper());
    SmartHookLogUploadWorker_MembersInjector.injectEquipmentDatasource(instance, provideEquipmentDatasourceProvider.get());
    SmartHookLogUploadWorker_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
    return instance;
  }

  private SmartHookService injectSmartHookService(SmartHookService instance) {
    SmartHookService_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    return instance;
  }

  /**
   * DSRLRepository, SHRepository, SpeedglasRepository and PeltorRepository all receive
   * provideEquipmentRepositoryProvider.get() and provideBLEDataSourceManagerProvider.get(). Only
   * DSRL also gets a location repository, and SHRepository has no location repository.
   */
  private DSRLRepository injectDSRLRepository(DSRLRepository instance) {
    DSRLRepository_MembersInjector.injectDbDataSource(instance, provideDBDataSourceProvider.get());
    DSRLRepository_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
    DSRLRepository_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    DSRLRepository_MembersInjector.injectBleDataSourceManager(instance, provideBLEDataSourceManagerProvider.get());
    return instance;
  }

  private SHRepository injectSHRepository(SHRepository instance) {
    SHRepository_MembersInjector.injectDbDataSource(instance, provideDBDataSourceProvider.get());
    SHRepository_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    SHRepository_MembersInjector.injectBleDataSourceManager(instance, provideBLEDataSourceManagerProvider.get());
    return instance;
  }

  private SpeedglasRepository injectSpeedglasRepository(SpeedglasRepository instance) {
    SpeedglasRepository_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    SpeedglasRepository_MembersInjector.injectBleDataSourceManager(instance, provideBLEDataSourceManagerProvider.get());
    return instance;
  }

  private PeltorRepository injectPeltorRepository(PeltorRepository instance) {
    PeltorRepository_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    PeltorRepository_MembersInjector.injectBleDataSourceManager(instance, provideBLEDataSourceManagerProvider.get());
    return instance;
  }

  /**
   * Receives the BLE connector that also feeds deleteEquipmentUCProvider. That use-case graph and
   * this service therefore share its lifetime rules.
   */
  private SpeedglasSecureConnectionService injectSpeedglasSecureConnectionService(
      SpeedglasSecureConnectionService instance) {
    SpeedglasSecureConnectionService_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    SpeedglasSecureConnectionService_MembersInjector.injectBleConnector(instance, provideBleConnectorProvider.get());
    return instance;
  }

  /**
   * The login API and sovereignty API go in as Provider objects, not instances. They are resolved
   * only when the repository calls get(), possibly many times. The other members are resolved once
   * here.
   */
  private LoginRepository injectLoginRepository(LoginRepository instance) {
    LoginRepository_MembersInjector.injectLoginDBDataSource(instance, provideLoginDBDataSourceProvider.get());
    LoginRepository_MembersInjector.injectApi(instance, provideLoginApiProvider);
    LoginRepository_MembersInjector.injectSovereigntyApi(instance, provideSovereigntyApiProvider);
    // getDeviceIdString() is evaluated once per injection. The repository keeps the string it got
    // at that moment.
    LoginRepository_MembersInjector.injectDeviceId(instance, getDeviceIdString());
    LoginRepository_MembersInjector.injectAppStateController(instance, provideAppStateControllerProvider.get());
    // Injects the application held by this component directly, with no provider in between.
    LoginRepository_MembersInjector.injectApplication(instance, application);
    LoginRepository_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
    return instance;
  }

  /**
   * Builds one subcomponent per CountrySelectionActivity instance.
   */
  private final class CountrySelectionActivitySubcomponentFactory implements AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent create(
        CountrySelectionActivity activity) {
      // A null activity throws NullPointerException here, before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new CountrySelectionActivitySubcomponentImpl(activity);
    }
  }

  private final class CountrySelectionActivitySubcomponentImpl implements AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent {
    /**
     * The activity is only needed to satisfy the factory contract. Nothing in this subcomponent
     * keeps it.
     */
    private CountrySelectionActivitySubcomponentImpl(CountrySelectionActivity activity) {
    }

    /**
     * Creates a new presenter on every call, so each injected activity gets its own presenter.
     * Only its login repository comes from the parent component.
     */
    private CountrySelectionPresenter getCountrySelectionPresenter() {
      return injectCountrySelectionPresenter(CountrySelectionPresenter_Factory.newInstance());
    }

    @Override
    public void inject(CountrySelectionActivity activity) {
      injectCountrySelectionActivity(activity);
    }

    private CountrySelectionPresenter injectCountrySelectionPresenter(
        CountrySelectionPresenter instance) {
      // Reaches into the enclosing component for the login repository. This only works because the
      // class is a non-static inner class.
      CountrySelectionPresenter_MembersInjector.injectLoginRepository(instance, DaggerApplicationComponent.this.getLoginRepository());
      return instance;
    }

    private CountrySelectionActivity injectCountrySelectionActivity(
        CountrySelectionActivity instance) {
      // The presenter is fully injected before it is assigned, so the activity never sees one
      // without its login repository.
      CountrySelectionActivity_MembersInjector.injectPresenter(instance, getCountrySelectionPresenter());
      return instance;
    }
  }
}
