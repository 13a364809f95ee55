/*
 * Builds the application's object graph from one Application and eighteen module instances, and
 * injects activities, fragments, services, receivers, workers and repositories from it. The
 * constructor runs initialize and then initialize2, which assign provider fields in dependency
 * order. Providers wrapped in DoubleCheck give every consumer one shared instance for the
 * component's lifetime, while helpers such as getStatesObservable and getLoginRepository construct
 * a new object on each call. App3M receives six dispatching injectors built over one class-keyed
 * map of subcomponent factories, so each class listed there is injected by its own small
 * subcomponent that builds any presenters afresh on every inject call. The public inject overloads
 * serve objects that are not reached through that map, such as workers, the firmware updater and
 * the device repositories.
 */
package a3m.com.dsrl.architecture.dagger.components;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.App3M_MembersInjector;
import a3m.com.dsrl.architecture.api.SRLFirmwareUpdateApi;
import a3m.com.dsrl.architecture.blenewarch.datasource.BLEDataSourceManager_Factory;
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
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleConnectorUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.DeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.DeleteEquipmentUC_Factory;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.EquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.EquipmentsUC_Factory;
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
import a3m.com.dsrl.architecture.dagger.modules.DSRLUCModule_ProvideTimeSyncerFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideBLEDataSourceManagerFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideDBDataSourceFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideFileSystemDataSourceFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideLocationDataSourceFactory;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule_ProvideNetworkFirmwareDataSourceFactory;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule_ProvideAdderFactory;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule_ProvideBleConnectorFactory;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule_ProvideDeleterFactory;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule_ProvideEquipmentsUtilFactory;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule_ProvideFileHelperFactory;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule_ProvideIotHubHelperFactory;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule_ProvideUIEventFactory;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule_ProvideFusedLocationClientFactory;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule_ProvideLocationRequestFactory;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule_ProvideNavigationHelperFactory;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule_ProvideFirmwareUpdateRepositoryFactory;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule_ProvideLocationRepositoryFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideAddProjectSessionUCFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideAddProjectUCFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideEventsSynchronizerFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideProjectDataUCFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideSaverFactory;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule_ProvideStopProjectUCFactory;
import a3m.com.dsrl.architecture.datasource.DBDataSource_Factory;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.datasource.IFileSystemDataSource;
import a3m.com.dsrl.architecture.datasource.ILocationDataSource;
import a3m.com.dsrl.architecture.datasource.LocationDataSource;
import a3m.com.dsrl.architecture.datasource.LocationDataSource_Factory;
import a3m.com.dsrl.architecture.datasource.network.INetworkFirmwareDataSource;
import a3m.com.dsrl.architecture.datasource.network.NetworkFirmwareDataSource;
import a3m.com.dsrl.architecture.datasource.network.NetworkFirmwareDataSource_Factory;
import a3m.com.dsrl.architecture.repository.BleScanRepository_Factory;
import a3m.com.dsrl.architecture.repository.IBleScanRepository;
import a3m.com.dsrl.architecture.repository.ILocationRepository;
import a3m.com.dsrl.architecture.repository.LocationRepository;
import a3m.com.dsrl.architecture.repository.LocationRepository_Factory;
import a3m.com.dsrl.db.accessors.SyncRepository;
import a3m.com.dsrl.db.accessors.SyncRepository_Factory;
import a3m.com.dsrl.dfu.FirmwareUpdateRepository;
import a3m.com.dsrl.dfu.FirmwareUpdateRepository_Factory;
import a3m.com.dsrl.dfu.FirmwareUpdater;
import a3m.com.dsrl.dfu.FirmwareUpdater_MembersInjector;
import a3m.com.dsrl.dfu.IFirmwareUpdateRepository;
import a3m.com.dsrl.iot.IotHubHelper;
import a3m.com.dsrl.iot.LogUploadWorker;
import a3m.com.dsrl.iot.LogUploadWorker_MembersInjector;
import a3m.com.dsrl.iot.SmartHookLogUploadWorker;
import a3m.com.dsrl.iot.SmartHookLogUploadWorker_MembersInjector;
import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog;
import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog_MembersInjector;
import a3m.com.dsrl.ui.debug.SyncDebugFragment;
import a3m.com.dsrl.ui.debug.SyncDebugFragment_MembersInjector;
import a3m.com.dsrl.ui.debug.presenter.SyncDebugPresenter;
import a3m.com.dsrl.ui.debug.presenter.SyncDebugPresenter_Factory;
import a3m.com.dsrl.ui.debug.presenter.SyncDebugPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.BaseEquipmentsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.EquipmentActivity;
import a3m.com.dsrl.ui.equipment.EquipmentActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.EquipmentsFragment;
import a3m.com.dsrl.ui.equipment.EquipmentsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentPresenter;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentPresenter_Factory;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.connect.ConnectEquipmentFragment;
import a3m.com.dsrl.ui.equipment.connect.FoundFragment;
import a3m.com.dsrl.ui.equipment.connect.LookingBLEDevicesFragment;
import a3m.com.dsrl.ui.equipment.connect.LookingBLEDevicesFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.connect.NFCActivity;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionActivity;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionPresenter;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionPresenter_Factory;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.details.EquipmentDetailFragment;
import a3m.com.dsrl.ui.equipment.details.EquipmentDetailFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.details.presenters.EquipmentDetailPresenter;
import a3m.com.dsrl.ui.equipment.details.presenters.EquipmentDetailPresenter_Factory;
import a3m.com.dsrl.ui.equipment.details.presenters.EquipmentDetailPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.PeltorPresenter;
import a3m.com.dsrl.ui.equipment.peltor.PeltorPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.PeltorPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertPresenter;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertsFragment;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.general.PeltorSoundGeneralFragment;
import a3m.com.dsrl.ui.equipment.peltor.general.PeltorSoundGeneralFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.general.PeltorSoundGeneralPresenter;
import a3m.com.dsrl.ui.equipment.peltor.general.PeltorSoundGeneralPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewFragment;
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewPresenter;
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesPresenter;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorNewFavoriteFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorNewFavoriteFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorNewFavoritePresenter;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioPresenter;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectFragment;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectPresenter;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsPresenter;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetoneFragment;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetoneFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetonePresenter;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetonePresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundFragment;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundPresenter;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundPresenter_Factory;
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeFragment;
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.select_type.SelectTypePresenter;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSettingsFragment;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSettingsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportFragment;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportPresenter;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportPresenter_Factory;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistorySnapshotFragment;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistorySnapshotFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistoryUsageFragment;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistoryUsageFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHSnapshotPresenter;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHUsagePresenter;
import a3m.com.dsrl.ui.equipment.smarthook.overview.SHOverviewPresenter;
import a3m.com.dsrl.ui.equipment.smarthook.overview.SHOverviewPresenter_Factory;
import a3m.com.dsrl.ui.equipment.smarthook.overview.SHOverviewPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.smarthook.overview.SmartHookOverviewFragment;
import a3m.com.dsrl.ui.equipment.smarthook.overview.SmartHookOverviewFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasFragment;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventFragment;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewFragment;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsFragment;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsFragment;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.project.UIEventBus;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectFragment;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServicePresenter;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServicePresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServicePresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsFragment;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportFragment;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsageFragment;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsageFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsagePresenter;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsagePresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsagePresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.usage.DetailedUsageActivity;
import a3m.com.dsrl.ui.equipment.usage.DetailedUsageActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.usage.RangeActivity;
import a3m.com.dsrl.ui.equipment.usage.RangeActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.usage.UsageFragment;
import a3m.com.dsrl.ui.equipment.usage.UsageFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.usage.UsageGraphFragment;
import a3m.com.dsrl.ui.equipment.usage.UsageGraphFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.usage.UsagePresenter;
import a3m.com.dsrl.ui.equipment.usage.UsagePresenter_Factory;
import a3m.com.dsrl.ui.equipment.usage.UsagePresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.usage.graph.UsageGraphPresenter;
import a3m.com.dsrl.ui.equipment.usage.graph.UsageGraphPresenter_Factory;
import a3m.com.dsrl.ui.equipment.usage.graph.UsageGraphPresenter_MembersInjector;
import a3m.com.dsrl.ui.login.AuthFragment;
import a3m.com.dsrl.ui.login.AuthFragment_MembersInjector;
import a3m.com.dsrl.ui.login.AuthPresenter;
import a3m.com.dsrl.ui.login.AuthPresenter_Factory;
import a3m.com.dsrl.ui.login.AuthPresenter_MembersInjector;
import a3m.com.dsrl.ui.login.StartActivity;
import a3m.com.dsrl.ui.login.StartActivity_MembersInjector;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.main.MainActivity_MembersInjector;
import a3m.com.dsrl.ui.main.presenter.MainScreenPresenter;
import a3m.com.dsrl.ui.settings.DsrlSettingsFragment;
import a3m.com.dsrl.ui.settings.DsrlSettingsFragment_MembersInjector;
import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter;
import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter_Factory;
import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter_MembersInjector;
import a3m.com.dsrl.ui.terms.TermsFragment;
import a3m.com.dsrl.ui.terms.TermsFragment_MembersInjector;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity_MembersInjector;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceFragment;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceFragment_MembersInjector;
import a3m.com.dsrl.ui.welcome.presenter.WelcomeChoicePresenter;
import a3m.com.dsrl.utils.CSVHelper;
import a3m.com.dsrl.utils.FileHelper;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.quaranix.csce.core.architecture.api.LoginApi;
import com.quaranix.csce.core.architecture.api.SovereigntyApi;
import com.quaranix.csce.core.architecture.broadcast.BluetoothStateReceiver;
import com.quaranix.csce.core.architecture.broadcast.BluetoothStateReceiver_MembersInjector;
import com.quaranix.csce.core.architecture.broadcast.ConnectivityReceiver;
import com.quaranix.csce.core.architecture.broadcast.ConnectivityReceiver_MembersInjector;
import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver;
import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver_MembersInjector;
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
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule_ProvideDeviceNameFactory;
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
import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.datasource.LoginDBDataSource_Factory;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.ConfigRepository_Factory;
import com.quaranix.csce.core.architecture.repository.EquipmentRepository;
import com.quaranix.csce.core.architecture.repository.EquipmentRepository_Factory;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository_Factory;
import com.quaranix.csce.core.architecture.repository.LoginRepository_MembersInjector;
import com.quaranix.csce.core.architecture.repository.analytic.AdobeAnalyticsRepository;
import com.quaranix.csce.core.architecture.repository.analytic.AdobeAnalyticsRepository_Factory;
import com.quaranix.csce.core.architecture.repository.analytic.IAdobeAnalyticsRepository;
import com.quaranix.csce.core.architecture.state.AppStateController;
import com.quaranix.csce.core.architecture.state.AppStateController_Factory;
import com.quaranix.csce.core.architecture.state.IAppStateController;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.architecture.state.StatesObservable_Factory;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.architecture.usecase.UserProfileUC;
import com.quaranix.csce.core.architecture.usecase.UserProfileUC_Factory;
import com.quaranix.csce.core.ui.INavigationHelper;
import com.quaranix.csce.core.ui.base.BaseActivity_MembersInjector;
import com.quaranix.csce.core.ui.main.NavigationDrawerPresenter;
import com.quaranix.csce.core.ui.main.NavigationDrawerPresenter_Factory;
import com.quaranix.csce.core.ui.main.NavigationDrawerPresenter_MembersInjector;
import com.quaranix.csce.core.ui.profile.ProfileActivity;
import com.quaranix.csce.core.ui.profile.ProfileActivity_MembersInjector;
import com.quaranix.csce.core.ui.profile.ProfilePresenter;
import com.quaranix.csce.core.ui.profile.ProfilePresenter_Factory;
import com.quaranix.csce.core.ui.profile.ProfilePresenter_MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * ApplicationComponent implementation whose fields hold the whole dependency graph. One instance
 * is meant to live as long as its Application, because every cached singleton and every
 * subcomponent factory hangs off it. The constructor is private, so instances come only from
 * builder(). The inner subcomponent classes are non-static so they can read the outer provider
 * fields and helper methods directly.
 */
public final class DaggerApplicationComponent implements ApplicationComponent  {
	/**
	 * Keeps the four references that later helpers read outside the provider chain, then runs the
	 * two initialization passes. The other fourteen modules are captured only by the factories
	 * those passes create and are never stored in fields. Nothing is resolved here: providers are
	 * only wired together, and objects are first built when something calls get() or inject.
	 */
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

	  // The Application is stored directly as well as wrapped in applicationProvider.
	  // getFileHelper, getDeviceIdString, getStatesObservable and several presenter injections
	  // hand the object straight to a module method or constructor rather than going through a
	  // provider.
	  this.application = applicationParam;
	  // Held so getFileHelper and getIotHubHelper can call this module's provide methods at
	  // injection time. The UI event bus also comes from this module, but through the memoized
	  // provider that initialize2 builds from the parameter.
	  this.helpersModule = helpersModuleParam;
	  this.navigationModule = navigationModuleParam;
	  // Held so getDeviceIdString and the AuthFragment presenter can ask this module for the
	  // device id and the device name at injection time, outside any provider.
	  this.coreHelpersModule = coreHelpersModuleParam;
	  // First pass: creates the subcomponent-factory provider for every class in the injector map,
	  // then wires the core graph from the Application through location, network, login,
	  // equipment, user profile, firmware and BLE providers.
	  initialize(navigationModuleParam, apiServiceModuleParam, locationUtilModuleParam, helpersModuleParam, dataSourceModuleParam, repositoryModuleParam, bluetoothModuleParam, generalUseCasesModuleParam, dSRLUCModuleParam, speedglasUCModuleParam, coreUserProfileModuleParam, coreDataSourceModuleParam, coreNetworkModuleParam, coreAppStateModuleParam, coreStorageModuleParam, coreAPIServiceModuleParam, coreHelpersModuleParam, coreRepositoryModuleParam, applicationParam);
	  // Must come after initialize. The factories built in the second pass capture fields such as
	  // equipmentsUCProvider, provideEquipmentRepositoryProvider, statesObservableProvider and
	  // provideBleConnectorProvider by reference when they are created, so calling this first
	  // would leave them holding null providers.
	  initialize2(navigationModuleParam, apiServiceModuleParam, locationUtilModuleParam, helpersModuleParam, dataSourceModuleParam, repositoryModuleParam, bluetoothModuleParam, generalUseCasesModuleParam, dSRLUCModuleParam, speedglasUCModuleParam, coreUserProfileModuleParam, coreDataSourceModuleParam, coreNetworkModuleParam, coreAppStateModuleParam, coreStorageModuleParam, coreAPIServiceModuleParam, coreHelpersModuleParam, coreRepositoryModuleParam, applicationParam);

	}

	/**
	 * Unmemoized, so each get() constructs a new StatesObservable from the Application, the cached
	 * login repository, a navigation helper and the cached user profile use case. Only the
	 * BleConnectorUC and DeleteEquipmentUC factories read it. Direct injections call
	 * getStatesObservable instead, which builds the same kind of object without this provider.
	 */
	private Provider<StatesObservable> statesObservableProvider;

	/**
	 * Unmemoized StopProjectUC factory over the cached project data use case. It is read only
	 * through provideStopProjectUCProvider, whose caching means consumers share whatever instance
	 * that first lookup produced.
	 */
	private Provider<StopProjectUC> stopProjectUCProvider;

	/**
	 * Each get() allocates a new SpeedglasSupportFragmentSubcomponentFactory. The map entry for
	 * SpeedglasSupportFragment points here, and the resulting subcomponent gives the fragment a
	 * presenter that holds only the equipment repository and the BLE connector.
	 */
	private Provider<AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent.Factory>
      speedglasSupportFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider keyed under StartActivity. Its subcomponent gives that activity the cached
	 * login repository, a navigation helper from the navigation module and the cached user profile
	 * use case.
	 */
	private Provider<AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent.Factory>
      startActivitySubcomponentFactoryProvider;

	/**
	 * Factory provider for TermsFragment, whose subcomponent injects only the cached preference
	 * data source.
	 */
	private Provider<AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent.Factory>
      termsFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SyncDebugFragment. Its subcomponent builds a presenter with its own new
	 * SyncRepository and a file helper from the helpers module.
	 */
	private Provider<AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent.Factory>
      syncDebugFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for UsageFragment. The fragment and its presenter both receive the same
	 * cached preference data source, and the presenter also gets the equipment repository.
	 */
	private Provider<AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent.Factory>
      usageFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for WelcomeChoiceFragment. Its subcomponent constructs the presenter around
	 * a new BleScanAndValidateUC built from the cached scan repository and the cached equipments
	 * use case.
	 */
	private Provider<AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent.Factory>
      welcomeChoiceFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for WelcomeChoiceActivity, whose subcomponent sets only the preference data
	 * source.
	 */
	private Provider<AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent.Factory>
      welcomeChoiceActivitySubcomponentFactoryProvider;

	/**
	 * Factory provider for SpeedglasSettingsFragment. Its presenter gets the equipment repository,
	 * the BLE connector and the cached equipment deleter.
	 */
	private Provider<AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent.Factory>
      speedglasSettingsFragmentSubcomponentFactoryProvider;

	/**
	 * Unmemoized UserProfileUC factory over the cached equipment repository, login repository and
	 * preference data source plus the Application. Only provideUserProfileProvider reads it, so
	 * consumers always see that provider's cached instance.
	 */
	private Provider<UserProfileUC> userProfileUCProvider;

	/**
	 * Factory provider for UsageGraphFragment, whose presenter receives only the preference data
	 * source.
	 */
	private Provider<AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent.Factory>
      usageGraphFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SpeedglasUsageFragment. The presenter gets the repository, the BLE
	 * connector, the Application as context and two project use cases, and the fragment gets the
	 * shared UI event bus.
	 */
	private Provider<AndroidBindingModule_SpeedglasUsageFragmentInjector.SpeedglasUsageFragmentSubcomponent.Factory>
      speedglasUsageFragmentSubcomponentFactoryProvider;

	/**
	 * Assigned in initialize() with the fields above, and read by the provider chain and the
	 * class-key map like them.
	 */
	private Provider<FusedLocationProviderClient> provideFusedLocationClientProvider;

	/**
	 * Cached LocationRequest from the location module. The module method takes no inputs, so the
	 * request is paired with the fused client only inside LocationDataSource.
	 */
	private Provider<LocationRequest> provideLocationRequestProvider;

	/**
	 * Cached location data source wrapping the unmemoized LocationDataSource factory, so every
	 * location repository built from it shares one data source.
	 */
	private Provider<ILocationDataSource> provideLocationDataSourceProvider;

	/**
	 * Unmemoized navigation helper provider. Only the AppStateController and StatesObservable
	 * factories read it; activities call the module's static method directly with navigationModule
	 * instead.
	 */
	private Provider<INavigationHelper> provideNavigationHelperProvider;

	/**
	 * Cached HTTP client. The Retrofit factories for the default, sovereignty and fusion services
	 * all receive this same provider, so every Retrofit they build sits on one client.
	 */
	private Provider<OkHttpClient> provideOkHttpClientProvider;

	/**
	 * Unmemoized: each get() asks the network module for a Retrofit built from the shared client,
	 * Gson and the preference data source. Only the LoginApi factory reads it.
	 */
	private Provider<Retrofit> provideRetrofitProvider;

	/**
	 * Unmemoized Retrofit for the sovereignty service, built from the same client, Gson and
	 * preferences. Its only reader is the SovereigntyApi factory.
	 */
	private Provider<Retrofit> provideRetrofitSovereigntyProvider;

	/**
	 * Unmemoized device id provider that takes the Application. Only the LoginRepository factory
	 * reads it; member injection of a LoginRepository calls getDeviceIdString instead.
	 */
	private Provider<String> provideDeviceIdProvider;

	/**
	 * Unmemoized Retrofit for the fusion service. Its only reader is the SRLFirmwareUpdateApi
	 * factory.
	 */
	private Provider<Retrofit> provideRetrofitFusionProvider;

	/**
	 * Unmemoized firmware update API built from the fusion Retrofit. It reaches consumers only
	 * through the cached network firmware data source.
	 */
	private Provider<SRLFirmwareUpdateApi> provideSRLFirmwareUpdateApiProvider;

	/**
	 * Cached network firmware data source, built from the firmware API and Gson. The firmware
	 * update repository factory is its only reader.
	 */
	private Provider<INetworkFirmwareDataSource> provideNetworkFirmwareDataSourceProvider;

	/**
	 * Cached file system data source created from the Application. It is read only by the firmware
	 * update repository factory.
	 */
	private Provider<IFileSystemDataSource> provideFileSystemDataSourceProvider;

	/**
	 * Factory provider for ProfileActivity. Its subcomponent builds a presenter with a newly built
	 * LoginRepository and the cached user profile use case.
	 */
	private Provider<CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent.Factory>
      profileActivitySubcomponentFactoryProvider;

	/**
	 * Factory provider for SmartHookActivity, which receives the login repository, a new
	 * StatesObservable and a navigation helper.
	 */
	private Provider<AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent.Factory>
      smartHookActivitySubcomponentFactoryProvider;

	/**
	 * Factory provider for SpeedglasActivity. The activity gets the login repository and a new
	 * StatesObservable, and its presenter gets the equipment repository and the BLE connector.
	 */
	private Provider<AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent.Factory>
      speedglasActivitySubcomponentFactoryProvider;

	/**
	 * Factory provider for SelectTypeFragment. The presenter is constructed directly with the
	 * login repository and the user profile use case, and the fragment also gets the preferences.
	 */
	private Provider<AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent.Factory>
      selectTypeFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SHHistorySnapshotFragment. Its presenter is created with a no-argument
	 * constructor and receives no dependencies.
	 */
	private Provider<AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent.Factory>
      sHHistorySnapshotFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SHHistoryUsageFragment. As on the snapshot screen, its presenter is
	 * built with a no-argument constructor.
	 */
	private Provider<AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent.Factory>
      sHHistoryUsageFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SmartHookSettingsFragment. The equipment repository and the deleter are
	 * injected into the fragment itself, with no presenter in between.
	 */
	private Provider<AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent.Factory>
      smartHookSettingsFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SmartHookOverviewFragment. Its presenter gets a new CSVHelper and the
	 * equipment repository.
	 */
	private Provider<AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent.Factory>
      smartHookOverviewFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SmartHookSupportFragment, whose presenter receives only the equipment
	 * repository.
	 */
	private Provider<AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent.Factory>
      smartHookSupportFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for RangeActivity, which is injected with the preference data source alone.
	 */
	private Provider<AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent.Factory>
      rangeActivitySubcomponentFactoryProvider;

	/**
	 * Factory provider for PeltorSoundGeneralFragment. The presenter gets the repository and the
	 * BLE connector, and the fragment gets the preferences.
	 */
	private Provider<AndroidBindingModule_PeltorSSoundGeneralFragmentInjector.PeltorSoundGeneralFragmentSubcomponent.Factory>
      peltorSoundGeneralFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for PeltorSidetoneFragment, whose presenter gets the repository and the BLE
	 * connector.
	 */
	private Provider<AndroidBindingModule_PeltorSidetoneFragmentInjector.PeltorSidetoneFragmentSubcomponent.Factory>
      peltorSidetoneFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for PeltorSurroundFragment, whose presenter gets the repository and the BLE
	 * connector.
	 */
	private Provider<AndroidBindingModule_PeltorSurroundFragmentInjector.PeltorSurroundFragmentSubcomponent.Factory>
      peltorSurroundFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider keyed under SpeedglasProjectsFragment. The presenter gets the add-project
	 * and project-data use cases, and the fragment gets the shared UI event bus.
	 */
	private Provider<AndroidBindingModule_SpeedglasEditProjectsFragmentInjector.SpeedglasProjectsFragmentSubcomponent.Factory>
      speedglasProjectsFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SpeedglasProjectSessionsFragment. The presenter gets the project data,
	 * add session and stop project use cases, and the fragment gets the shared UI event bus.
	 */
	private Provider<AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector.SpeedglasProjectSessionsFragmentSubcomponent.Factory>
      speedglasProjectSessionsFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SpeedglasServiceFragment. Besides the repository and connector, its
	 * presenter receives the cached service events synchronizer.
	 */
	private Provider<AndroidBindingModule_SpeedglasServiceFragmentInjector.SpeedglasServiceFragmentSubcomponent.Factory>
      speedglasServiceFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SpeedglasOverviewFragment, whose presenter gets the repository and the
	 * BLE connector.
	 */
	private Provider<AndroidBindingModule_SpeedglasOverviewFragmentInjector.SpeedglasOverviewFragmentSubcomponent.Factory>
      speedglasOverviewFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SpeedglasReconnectFragment, whose presenter gets the repository and the
	 * BLE connector.
	 */
	private Provider<AndroidBindingModule_SpeedglasReconnectFragmentInjector.SpeedglasReconnectFragmentSubcomponent.Factory>
      speedglasReconnectFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider for SpeedglasCreateEventFragment. Its presenter also receives the cached
	 * event saver.
	 */
	private Provider<AndroidBindingModule_SpeedglasCreateEventFragmentInjector.SpeedglasCreateEventFragmentSubcomponent.Factory>
      speedglasCreateEventFragmentSubcomponentFactoryProvider;

	/**
	 * Factory provider keyed under SmartHookService. Its subcomponent sets the same equipment
	 * repository that the direct inject(SmartHookService) overload sets.
	 */
	private Provider<AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent.Factory>
      smartHookServiceSubcomponentFactoryProvider;

	/**
	 * Factory provider keyed under SpeedglasSecureConnectionService. Its subcomponent sets the
	 * same two members as the direct inject overload for that service.
	 */
	private Provider<AndroidBindingModule_SpeedglasStateService.SpeedglasSecureConnectionServiceSubcomponent.Factory>
      speedglasSecureConnectionServiceSubcomponentFactoryProvider;

	/**
	 * Final and set once in the constructor. This field and the module fields below keep these
	 * references for the component's whole lifetime.
	 *
	 * The same Application object is handed to every consumer, not rebuilt per injection.
	 *
	 * Passed as the Context to the usage presenter. It is the application rather than a fragment or
	 * activity, so that reference is not tied to one screen's lifetime.
	 *
	 * Context given to every CSVHelper built for the SmartHook overview screen.
	 */
	private final Application application;

	/**
	 * Final and read by getFileHelper and getIotHubHelper. The builder creates the module once, so
	 * every helper request goes to this same module object.
	 */
	private final HelpersModule helpersModule;

	/**
	 * The navigation helper is produced from this module on each MainActivity injection and is not
	 * cached in this class.
	 *
	 * This is the only final dependency holder. It is passed to the module's static provide method
	 * on each injection that needs navigation.
	 */
	private final NavigationModule navigationModule;

	/**
	 * Final. This one module object answers every device id and device name request made at
	 * injection time.
	 */
	private final CoreHelpersModule coreHelpersModule;

	/**
	 * Entry point for creating the component. Each call returns a new Builder, and that builder's
	 * build() fails its requirement check unless application() was called first.
	 */
	public static ApplicationComponent.Builder builder() {
		return new Builder();
	}


  /**
   * Factory provider for AuthFragment. Its presenter is constructed with the login repository,
   * device id, device name and Gson, and then member-injected with four more dependencies.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent.Factory>
      authFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for EquipmentDetailFragment, whose presenter receives only the equipment
   * repository.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent.Factory>
      equipmentDetailFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for LookingBLEDevicesFragment. The fragment itself gets the repository, a new
   * StatesObservable and the cached equipment adder.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent.Factory>
      lookingBLEDevicesFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for PeltorAlertsFragment. Its presenter receives only the equipment
   * repository, through its own members injector rather than the BLE-connectable one.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorAlertsFragmentInjector.PeltorAlertsFragmentSubcomponent.Factory>
      peltorAlertsFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for DsrlSettingsFragment. The presenter gets the repository, a new
   * SyncRepository, a new StatesObservable and the cached deleter.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent.Factory>
      dsrlSettingsFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for AddEquipmentFragment. Its presenter gets seven dependencies, including a
   * newly built LoginRepository rather than the cached one.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent.Factory>
      addEquipmentFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for EquipmentsFragment. The fragment gets a StatesObservable and a
   * MainScreenPresenter constructed directly with nine arguments.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent.Factory>
      equipmentsFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for PeltorFavoritesFragment, whose presenter gets the repository and the BLE
   * connector.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorFavoritesFragmentInjector.PeltorFavoritesFragmentSubcomponent.Factory>
      peltorFavoritesFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for PeltorRadioFragment, whose presenter gets the repository and the BLE
   * connector.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent.Factory>
      peltorRadioFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for NFCActivity. The map holds an entry for the activity, but its
   * subcomponent's inject sets nothing.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_NFCActivity.NFCActivitySubcomponent.Factory>
      nFCActivitySubcomponentFactoryProvider;

  /**
   * Factory provider for ConnectSpeedglasFragment. The presenter gets the repository and the
   * cached adder, and the fragment gets a new StatesObservable.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent.Factory>
      connectSpeedglasFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for MainActivity, which receives the login repository, a
   * NavigationDrawerPresenter, a StatesObservable and a navigation helper.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  /**
   * Factory provider for PeltorNewFavoriteFragment. Its presenter is created with a no-argument
   * constructor.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorNewFavoriteFragmentInjector.PeltorNewFavoriteFragmentSubcomponent.Factory>
      peltorNewFavoriteFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for PeltorOverviewFragment, whose presenter gets the repository and the BLE
   * connector.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorOverviewFragmentInjector.PeltorOverviewFragmentSubcomponent.Factory>
      peltorOverviewFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider keyed under ConnectionAvailableDialog. The dialog receives only the cached
   * AppStateController.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent.Factory>
      connectionAvailableDialogSubcomponentFactoryProvider;

  /**
   * Factory provider for PeltorActivity. The activity and its presenter each receive their own
   * StatesObservable.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent.Factory>
      peltorActivitySubcomponentFactoryProvider;

  /**
   * Factory provider for PeltorReconnectFragment, whose presenter gets the repository and the BLE
   * connector.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorReconnectFragmentInjector.PeltorReconnectFragmentSubcomponent.Factory>
      peltorReconnectFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for BluetoothStateReceiver. Each injection gives the receiver a new
   * StatesObservable.
   */
  private Provider<CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent.Factory>
      bluetoothStateReceiverSubcomponentFactoryProvider;

  /**
   * Factory provider for ConnectivityReceiver. Like the other receivers, it gets only a new
   * StatesObservable.
   */
  private Provider<CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent.Factory>
      connectivityReceiverSubcomponentFactoryProvider;

  /**
   * Factory provider for FoundFragment. Its subcomponent's inject leaves the fragment untouched.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent.Factory>
      foundFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for CountrySelectionActivity. Its presenter gets a newly built
   * LoginRepository.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent.Factory>
      countrySelectionActivitySubcomponentFactoryProvider;

  /**
   * Factory provider for PeltorSettingsFragment. Its presenter gets five dependencies, including
   * preferences, a new StatesObservable and the deleter.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSettingsFragmentInjector.PeltorSettingsFragmentSubcomponent.Factory>
      peltorSettingsFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for ConnectEquipmentFragment. Its subcomponent sets no members.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent.Factory>
      connectEquipmentFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for DetailedUsageActivity, which is injected with only the preference data
   * source.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent.Factory>
      detailedUsageActivitySubcomponentFactoryProvider;

  /**
   * Factory provider for EquipmentActivity, which receives the login repository, a
   * StatesObservable, the equipment repository and a navigation helper.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent.Factory>
      equipmentActivitySubcomponentFactoryProvider;

  /**
   * Factory provider for LocationStateReceiver. It gets a new StatesObservable on each injection.
   */
  private Provider<CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent.Factory>
      locationStateReceiverSubcomponentFactoryProvider;

  // One map binds every injectable class to its subcomponent factory; all dispatching injectors share it.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The 57 passed as the expected size equals the number of put calls below. Each call to this
    // method allocates a new map, so each of the six dispatching injectors built in injectApp3M
    // holds its own map over the same provider fields. The raw Provider casts are needed because
    // each field is typed with its concrete factory interface, not AndroidInjector.Factory.
    // Example: injecting a SpeedglasUsageFragment looks up that class, calls get() for a new
    // factory, calls create() for a new subcomponent, then calls inject().
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57)
        .put(ProfileActivity.class, (Provider) profileActivitySubcomponentFactoryProvider)
        .put(BluetoothStateReceiver.class, (Provider) bluetoothStateReceiverSubcomponentFactoryProvider)
        .put(ConnectivityReceiver.class, (Provider) connectivityReceiverSubcomponentFactoryProvider)
        .put(LocationStateReceiver.class, (Provider) locationStateReceiverSubcomponentFactoryProvider)
        .put(WelcomeChoiceActivity.class, (Provider) welcomeChoiceActivitySubcomponentFactoryProvider)
        .put(WelcomeChoiceFragment.class, (Provider) welcomeChoiceFragmentSubcomponentFactoryProvider)
        .put(StartActivity.class, (Provider) startActivitySubcomponentFactoryProvider)
        .put(ConnectionAvailableDialog.class, (Provider) connectionAvailableDialogSubcomponentFactoryProvider)
        .put(AuthFragment.class, (Provider) authFragmentSubcomponentFactoryProvider)
        .put(TermsFragment.class, (Provider) termsFragmentSubcomponentFactoryProvider)
        .put(EquipmentDetailFragment.class, (Provider) equipmentDetailFragmentSubcomponentFactoryProvider)
        .put(UsageFragment.class, (Provider) usageFragmentSubcomponentFactoryProvider)
        .put(UsageGraphFragment.class, (Provider) usageGraphFragmentSubcomponentFactoryProvider)
        .put(EquipmentActivity.class, (Provider) equipmentActivitySubcomponentFactoryProvider)
        .put(SmartHookActivity.class, (Provider) smartHookActivitySubcomponentFactoryProvider)
        .put(SpeedglasActivity.class, (Provider) speedglasActivitySubcomponentFactoryProvider)
        .put(PeltorActivity.class, (Provider) peltorActivitySubcomponentFactoryProvider)
        .put(SelectTypeFragment.class, (Provider) selectTypeFragmentSubcomponentFactoryProvider)
        .put(EquipmentsFragment.class, (Provider) equipmentsFragmentSubcomponentFactoryProvider)
        .put(SHHistorySnapshotFragment.class, (Provider) sHHistorySnapshotFragmentSubcomponentFactoryProvider)
        .put(SHHistoryUsageFragment.class, (Provider) sHHistoryUsageFragmentSubcomponentFactoryProvider)
        .put(SmartHookSettingsFragment.class, (Provider) smartHookSettingsFragmentSubcomponentFactoryProvider)
        .put(DsrlSettingsFragment.class, (Provider) dsrlSettingsFragmentSubcomponentFactoryProvider)
        .put(SyncDebugFragment.class, (Provider) syncDebugFragmentSubcomponentFactoryProvider)
        .put(SmartHookOverviewFragment.class, (Provider) smartHookOverviewFragmentSubcomponentFactoryProvider)
        .put(SmartHookSupportFragment.class, (Provider) smartHookSupportFragmentSubcomponentFactoryProvider)
        .put(AddEquipmentFragment.class, (Provider) addEquipmentFragmentSubcomponentFactoryProvider)
        .put(ConnectSpeedglasFragment.class, (Provider) connectSpeedglasFragmentSubcomponentFactoryProvider)
        .put(ConnectEquipmentFragment.class, (Provider) connectEquipmentFragmentSubcomponentFactoryProvider)
        .put(DetailedUsageActivity.class, (Provider) detailedUsageActivitySubcomponentFactoryProvider)
        .put(RangeActivity.class, (Provider) rangeActivitySubcomponentFactoryProvider)
        .put(FoundFragment.class, (Provider) foundFragmentSubcomponentFactoryProvider)
        .put(LookingBLEDevicesFragment.class, (Provider) lookingBLEDevicesFragmentSubcomponentFactoryProvider)
        .put(PeltorOverviewFragment.class, (Provider) peltorOverviewFragmentSubcomponentFactoryProvider)
        .put(PeltorRadioFragment.class, (Provider) peltorRadioFragmentSubcomponentFactoryProvider)
        .put(PeltorFavoritesFragment.class, (Provider) peltorFavoritesFragmentSubcomponentFactoryProvider)
        .put(PeltorNewFavoriteFragment.class, (Provider) peltorNewFavoriteFragmentSubcomponentFactoryProvider)
        .put(PeltorSettingsFragment.class, (Provider) peltorSettingsFragmentSubcomponentFactoryProvider)
        .put(PeltorSoundGeneralFragment.class, (Provider) peltorSoundGeneralFragmentSubcomponentFactoryProvider)
        .put(PeltorSidetoneFragment.class, (Provider) peltorSidetoneFragmentSubcomponentFactoryProvider)
        .put(PeltorSurroundFragment.class, (Provider) peltorSurroundFragmentSubcomponentFactoryProvider)
        .put(PeltorAlertsFragment.class, (Provider) peltorAlertsFragmentSubcomponentFactoryProvider)
        .put(PeltorReconnectFragment.class, (Provider) peltorReconnectFragmentSubcomponentFactoryProvider)
        .put(SpeedglasUsageFragment.class, (Provider) speedglasUsageFragmentSubcomponentFactoryProvider)
        .put(SpeedglasProjectsFragment.class, (Provider) speedglasProjectsFragmentSubcomponentFactoryProvider)
        .put(SpeedglasProjectSessionsFragment.class,
            (Provider) speedglasProjectSessionsFragmentSubcomponentFactoryProvider)
        .put(SpeedglasServiceFragment.class, (Provider) speedglasServiceFragmentSubcomponentFactoryProvider)
        .put(SpeedglasOverviewFragment.class, (Provider) speedglasOverviewFragmentSubcomponentFactoryProvider)
        .put(SpeedglasReconnectFragment.class, (Provider) speedglasReconnectFragmentSubcomponentFactoryProvider)
        .put(SpeedglasSettingsFragment.class, (Provider) speedglasSettingsFragmentSubcomponentFactoryProvider)
        .put(SpeedglasSupportFragment.class, (Provider) speedglasSupportFragmentSubcomponentFactoryProvider)
        .put(SpeedglasCreateEventFragment.class, (Provider) speedglasCreateEventFragmentSubcomponentFactoryProvider)
        .put(NFCActivity.class, (Provider) nFCActivitySubcomponentFactoryProvider)
        .put(SmartHookService.class, (Provider) smartHookServiceSubcomponentFactoryProvider)
        .put(SpeedglasSecureConnectionService.class,
            (Provider) speedglasSecureConnectionServiceSubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(CountrySelectionActivity.class, (Provider) countrySelectionActivitySubcomponentFactoryProvider).build();
  }

  /**
   * Dispatching injector for platform activities. DispatchingAndroidInjector looks up the
   * instance's own runtime class in the map, so inject throws IllegalArgumentException for an
   * activity that has no entry. The empty second map means no bindings keyed by class name are
   * offered.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Dispatching injector for broadcast receivers. The Bluetooth, connectivity and location
   * receivers in the map are reached through this one.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Dispatching injector for platform fragments. It receives the same full map, but lookups only
   * ever hit entries whose key is the fragment's own class.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Dispatching injector for services. SmartHookService and SpeedglasSecureConnectionService are
   * the service classes in the map.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Dispatching injector for content providers. No content provider class appears in the map, so
   * an inject call through it finds no factory.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Dispatching injector for support-library fragments, passed to App3M separately from the
   * platform fragment injector.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Asks the helpers module for a FileHelper with the Application on every call. Nothing here
   * caches the result, so the IoT helper and the sync debug presenter each trigger their own
   * module call.
   */
  private FileHelper getFileHelper() {
    return HelpersModule_ProvideFileHelperFactory.provideFileHelper(helpersModule, application);
  }

  /**
   * Builds an IotHubHelper through the helpers module on each call. It reads four cached providers
   * (equipment data source, config repository, location repository, Gson) plus a file helper from
   * getFileHelper. Called by both log upload workers' injections.
   */
  private IotHubHelper getIotHubHelper() {
    return HelpersModule_ProvideIotHubHelperFactory.provideIotHubHelper(helpersModule, provideEquipmentDatasourceProvider.get(), provideConfigRepositoryProvider.get(), provideLocationRepositoryProvider.get(), provideGsonProvider.get(), getFileHelper());
  }

  /**
   * Constructs a new StatesObservable on every call, bypassing statesObservableProvider. Example:
   * one PeltorActivity injection calls this twice, once for the presenter and once for the
   * activity, so the two hold different objects. The navigation helper is also requested from the
   * module afresh.
   */
  private StatesObservable getStatesObservable() {
    return new StatesObservable(application, provideLoginRepositoryProvider.get(), NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(navigationModule), provideUserProfileProvider.get());
  }

  /**
   * Returns the device id from the core helpers module for the Application, calling the module on
   * each call. Used by LoginRepository member injection and the AuthPresenter constructor.
   */
  private String getDeviceIdString() {
    return CoreHelpersModule_ProvideDeviceIdFactory.provideDeviceId(coreHelpersModule, application);
  }

  /**
   * Builds a new LoginRepository through its no-argument factory method and then sets its fields,
   * so the object is separate from the cached login repository. Country selection, add equipment
   * and profile presenters receive repositories from here.
   */
  private LoginRepository getLoginRepository() {
    return injectLoginRepository(LoginRepository_Factory.newInstance());
  }


  /**
   * Wraps the Application given to the builder. get() always returns that same object, which lets
   * factories that want a provider take it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Unmemoized analytics repository factory built from the Application. It is read only when the
   * cached provider wraps it.
   */
  private Provider<AdobeAnalyticsRepository> adobeAnalyticsRepositoryProvider;

  /**
   * Unmemoized AppStateController factory over the Application and the navigation helper provider.
   * Only the cached app state controller provider reads it.
   */
  private Provider<AppStateController> appStateControllerProvider;

  /**
   * Unmemoized factory that builds a LoginRepository through its seven-argument constructor. This
   * is distinct from getLoginRepository, which uses the no-argument path and member injection.
   */
  private Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Unmemoized EquipmentRepository factory over the equipment data source and the cached login
   * repository. Read only by provideEquipmentRepositoryProvider.
   */
  private Provider<EquipmentRepository> equipmentRepositoryProvider;

  /**
   * Assigned at the end of initialize and read only in initialize2, where it is wrapped in the
   * cached equipments utility provider.
   */
  private Provider<EquipmentsUC> equipmentsUCProvider;

  /**
   * Unmemoized LocationDataSource factory, read only by the cached location data source provider.
   */
  private Provider<LocationDataSource> locationDataSourceProvider;

  /**
   * Unmemoized LocationRepository factory over the cached location and DB data sources, read only
   * by the cached location repository provider.
   */
  private Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Unmemoized network firmware data source factory, read only by its cached wrapper.
   */
  private Provider<NetworkFirmwareDataSource> networkFirmwareDataSourceProvider;

  /**
   * Unmemoized FirmwareUpdateRepository factory over seven cached providers, read only by
   * provideFirmwareUpdateRepositoryProvider.
   */
  private Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider;

  /**
   * Unmemoized BleConnectorUC factory over the scan repository and statesObservableProvider, read
   * only by the cached BLE connector provider.
   */
  private Provider<BleConnectorUC> bleConnectorUCProvider;

  /**
   * First wiring pass. It creates providers only and resolves nothing. Each assignment must come
   * after those it reads, because factories store the provider references present at creation. The
   * parameters are the same module objects the constructor received; the final ones captured here
   * live as long as the component.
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
    // Each anonymous provider returns a newly allocated factory on every get(). The factories
    // carry no state, so a new one per lookup behaves the same as a shared one. Being inner
    // classes, the subcomponents they create read this component's fields at inject time, not at
    // creation.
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
    // Wraps the builder's Application so factories expecting a provider can take it.
    // InstanceFactory returns the same object on every get().
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Unmemoized analytics repository built from the Application provider. It is read through the
    // cached provider on the next line.
    this.adobeAnalyticsRepositoryProvider = AdobeAnalyticsRepository_Factory.create(applicationProvider);
    // Cached so App3M's injected analytics repository is one object for the component's lifetime.
    this.provideAdobeAnalyticsRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideAdobeAnalyticsRepositoryFactory.create(coreRepositoryModuleParam, adobeAnalyticsRepositoryProvider));
    // The equipment data source module method takes no inputs, and the result is cached. The
    // equipment repository, the firmware update repository, the IoT helper and SmartHook log
    // worker injection all share it.
    this.provideEquipmentDatasourceProvider = DoubleCheck.provider(CoreDataSourceModule_ProvideEquipmentDatasourceFactory.create(coreDataSourceModuleParam));
    // Cached config repository shared by NavigationDrawerPresenter, the IoT helper and the
    // firmware update repository.
    this.provideConfigRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideConfigRepositoryFactory.create(coreRepositoryModuleParam, ConfigRepository_Factory.create()));
    // The raw cast lets the Application provider stand in where the factory's parameter type
    // differs, relying on Application being a Context.
    this.provideFusedLocationClientProvider = DoubleCheck.provider(LocationUtilModule_ProvideFusedLocationClientFactory.create(locationUtilModuleParam, ((Provider) applicationProvider)));
    this.provideLocationRequestProvider = DoubleCheck.provider(LocationUtilModule_ProvideLocationRequestFactory.create(locationUtilModuleParam));
    // Reads the two cached location providers assigned just above. Moving this line earlier would
    // capture null providers.
    this.locationDataSourceProvider = LocationDataSource_Factory.create(provideFusedLocationClientProvider, provideLocationRequestProvider);
    // Cached, so every reader of the location data source sees one instance built from the fused
    // client and request.
    this.provideLocationDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideLocationDataSourceFactory.create(dataSourceModuleParam, locationDataSourceProvider));
    // Cached DB data source, built by the module from a DBDataSource factory. The location
    // repository, the firmware update repository and the DSRL and SH repositories all share it.
    this.provideDBDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideDBDataSourceFactory.create(dataSourceModuleParam, DBDataSource_Factory.create()));
    // Combines the cached location data source and DB data source. It is read only by the cached
    // provider on the next line.
    this.locationRepositoryProvider = LocationRepository_Factory.create(provideLocationDataSourceProvider, provideDBDataSourceProvider);
    // Cached location repository used by the IoT helper and by DSRLRepository injection.
    this.provideLocationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocationRepositoryFactory.create(repositoryModuleParam, locationRepositoryProvider));
    // Cached Gson shared by the three Retrofit factories, the network firmware data source, the
    // IoT helper and the AuthPresenter constructor.
    this.provideGsonProvider = DoubleCheck.provider(CoreNetworkModule_ProvideGsonFactory.create(coreNetworkModuleParam));
    // Cached login DB data source. The HTTP client, both LoginRepository construction paths and
    // member injection read this one object.
    this.provideLoginDBDataSourceProvider = DoubleCheck.provider(CoreDataSourceModule_ProvideLoginDBDataSourceFactory.create(coreDataSourceModuleParam, LoginDBDataSource_Factory.create()));
    // Left unmemoized, so each get() asks the module again; only the AppStateController and
    // StatesObservable factories read it.
    this.provideNavigationHelperProvider = NavigationModule_ProvideNavigationHelperFactory.create(navigationModuleParam);
    // AppStateController factory over the Application, passed with a raw cast, and the navigation
    // helper provider. It is cached on the next line.
    this.appStateControllerProvider = AppStateController_Factory.create(((Provider) applicationProvider), provideNavigationHelperProvider);
    // Memoized AppStateController. The HTTP client, the login repository, the firmware update
    // repository and their dependants share it.
    this.provideAppStateControllerProvider = DoubleCheck.provider(CoreAppStateModule_ProvideAppStateControllerFactory.create(coreAppStateModuleParam, appStateControllerProvider));
    // The HTTP client is memoized, so all three Retrofit variants below share one client. It
    // receives a new, unmemoized ConfigRepository factory and the single AppStateController held
    // by provideAppStateControllerProvider.
    this.provideOkHttpClientProvider = DoubleCheck.provider(CoreNetworkModule_ProvideOkHttpClientFactory.create(coreNetworkModuleParam, ConfigRepository_Factory.create(), provideAppStateControllerProvider, provideLoginDBDataSourceProvider));
    // Cached preference data source created with the Application. It is shared by the Retrofit
    // factories, both LoginRepository paths, the user profile use case and many screens.
    this.providePreferenceDataSourceProvider = DoubleCheck.provider(CoreStorageModule_ProvidePreferenceDataSourceFactory.create(coreStorageModuleParam, ((Provider) applicationProvider)));
    // Unmemoized default Retrofit over the cached client, Gson and preferences.
    this.provideRetrofitProvider = CoreNetworkModule_ProvideRetrofitFactory.create(coreNetworkModuleParam, provideOkHttpClientProvider, provideGsonProvider, providePreferenceDataSourceProvider);
    // Unmemoized LoginApi. Each get() asks the module again with a fresh Retrofit from the line
    // above.
    this.provideLoginApiProvider = CoreAPIServiceModule_ProvideLoginApiFactory.create(coreAPIServiceModuleParam, provideRetrofitProvider);
    // Unmemoized sovereignty Retrofit on the same cached client, Gson and preferences.
    this.provideRetrofitSovereigntyProvider = CoreNetworkModule_ProvideRetrofitSovereigntyFactory.create(coreNetworkModuleParam, provideOkHttpClientProvider, provideGsonProvider, providePreferenceDataSourceProvider);
    // Unmemoized SovereigntyApi built from the sovereignty Retrofit on each get().
    this.provideSovereigntyApiProvider = CoreAPIServiceModule_ProvideSovereigntyApiFactory.create(coreAPIServiceModuleParam, provideRetrofitSovereigntyProvider);
    // Unmemoized device id provider. The raw cast passes the Application provider where the
    // factory's parameter type differs.
    this.provideDeviceIdProvider = CoreHelpersModule_ProvideDeviceIdFactory.create(coreHelpersModuleParam, ((Provider) applicationProvider));
    // The seven providers are passed in the order of LoginRepository's constructor parameters.
    // Because LoginApi and SovereigntyApi are unmemoized, each constructed repository triggers its
    // own API builds.
    this.loginRepositoryProvider = LoginRepository_Factory.create(provideLoginDBDataSourceProvider, provideLoginApiProvider, provideSovereigntyApiProvider, provideDeviceIdProvider, provideAppStateControllerProvider, applicationProvider, providePreferenceDataSourceProvider);
    // Cached login repository, the instance most screens, workers and the equipment repository
    // receive. It is separate from the ones getLoginRepository builds.
    this.provideLoginRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideLoginRepositoryFactory.create(coreRepositoryModuleParam, loginRepositoryProvider));
    // Needs the cached login repository from the previous line, which is why it follows it.
    this.equipmentRepositoryProvider = EquipmentRepository_Factory.create(provideEquipmentDatasourceProvider, provideLoginRepositoryProvider);
    // Cached equipment repository, the most widely injected object in this component. Every
    // BLE-connectable presenter and every device repository shares it.
    this.provideEquipmentRepositoryProvider = DoubleCheck.provider(CoreRepositoryModule_ProvideEquipmentRepositoryFactory.create(coreRepositoryModuleParam, equipmentRepositoryProvider));
    // User profile factory over the cached equipment repository, login repository and preferences
    // plus the Application.
    this.userProfileUCProvider = UserProfileUC_Factory.create(provideEquipmentRepositoryProvider, provideLoginRepositoryProvider, providePreferenceDataSourceProvider, ((Provider) applicationProvider));
    // Cached user profile use case shared by StatesObservable construction, EquipmentsUC,
    // NavigationDrawerPresenter and several presenters.
    this.provideUserProfileProvider = DoubleCheck.provider(CoreUserProfileModule_ProvideUserProfileFactory.create(coreUserProfileModuleParam, userProfileUCProvider));
    // Unmemoized fusion Retrofit on the same cached client, Gson and preferences.
    this.provideRetrofitFusionProvider = CoreNetworkModule_ProvideRetrofitFusionFactory.create(coreNetworkModuleParam, provideOkHttpClientProvider, provideGsonProvider, providePreferenceDataSourceProvider);
    // Unmemoized firmware update API built from the fusion Retrofit.
    this.provideSRLFirmwareUpdateApiProvider = APIServiceModule_ProvideSRLFirmwareUpdateApiFactory.create(apiServiceModuleParam, provideRetrofitFusionProvider);
    // Network firmware data source factory over the firmware API and Gson.
    this.networkFirmwareDataSourceProvider = NetworkFirmwareDataSource_Factory.create(provideSRLFirmwareUpdateApiProvider, provideGsonProvider);
    // Cached, so the firmware update repository sees one network data source.
    this.provideNetworkFirmwareDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideNetworkFirmwareDataSourceFactory.create(dataSourceModuleParam, networkFirmwareDataSourceProvider));
    // Cached file system data source built from the Application with a raw cast.
    this.provideFileSystemDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideFileSystemDataSourceFactory.create(dataSourceModuleParam, ((Provider) applicationProvider)));
    // Seven cached providers, in the constructor's parameter order: app state, login repository,
    // config repository, network firmware, file system, DB data source and equipment data source.
    this.firmwareUpdateRepositoryProvider = FirmwareUpdateRepository_Factory.create(provideAppStateControllerProvider, provideLoginRepositoryProvider, provideConfigRepositoryProvider, provideNetworkFirmwareDataSourceProvider, provideFileSystemDataSourceProvider, provideDBDataSourceProvider, provideEquipmentDatasourceProvider);
    // Cached firmware update repository, injected into FirmwareUpdater and into
    // MainScreenPresenter.
    this.provideFirmwareUpdateRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFirmwareUpdateRepositoryFactory.create(repositoryModuleParam, firmwareUpdateRepositoryProvider));
    // Cached BLE data source manager, built by the module from a no-argument factory. The DSRL,
    // SH, Speedglas and Peltor repositories share it.
    this.provideBLEDataSourceManagerProvider = DoubleCheck.provider(DataSourceModule_ProvideBLEDataSourceManagerFactory.create(dataSourceModuleParam, BLEDataSourceManager_Factory.create()));
    // Cached BLE scan repository used by BleConnectorUC and by each new BleScanAndValidateUC.
    this.provideBleScanRepositoryProvider = DoubleCheck.provider(BluetoothModule_ProvideBleScanRepositoryFactory.create(bluetoothModuleParam, BleScanRepository_Factory.create()));
    // Unmemoized StatesObservable factory, with the Application passed by raw cast. Assigned
    // before the connector factory on the next line, which captures it.
    this.statesObservableProvider = StatesObservable_Factory.create(((Provider) applicationProvider), provideLoginRepositoryProvider, provideNavigationHelperProvider, provideUserProfileProvider);
    // Combines the cached scan repository with the StatesObservable factory. The resulting
    // connector receives whatever StatesObservable that factory builds when the connector is first
    // constructed.
    this.bleConnectorUCProvider = BleConnectorUC_Factory.create(provideBleScanRepositoryProvider, statesObservableProvider);
    // Cached BLE connector shared by every BLE-connectable presenter, SpeedglasPresenter,
    // MainScreenPresenter, DeleteEquipmentUC and the secure connection service.
    this.provideBleConnectorProvider = DoubleCheck.provider(GeneralUseCasesModule_ProvideBleConnectorFactory.create(generalUseCasesModuleParam, bleConnectorUCProvider));
    // EquipmentsUC factory over the cached equipment repository and user profile. initialize2
    // caches it, which is one reason that pass must run second.
    this.equipmentsUCProvider = EquipmentsUC_Factory.create(provideEquipmentRepositoryProvider, provideUserProfileProvider);
  }


  /**
   * Cached equipments use case read by DeleteEquipmentUC, AddEquipmentUC, AddEquipmentPresenter,
   * MainScreenPresenter and each BleScanAndValidateUC.
   */
  private Provider<IEquipmentsUC> provideEquipmentsUtilProvider;

  /**
   * Unmemoized DSRLSyncTimeUC factory over the cached equipment repository, read only by the
   * cached time syncer provider.
   */
  private Provider<DSRLSyncTimeUC> dSRLSyncTimeUCProvider;

  /**
   * Cached time syncer. MainScreenPresenter is its only consumer.
   */
  private Provider<IDSRLSyncTimeUC> provideTimeSyncerProvider;

  /**
   * Unmemoized DeleteEquipmentUC factory, read only by the cached deleter provider.
   */
  private Provider<DeleteEquipmentUC> deleteEquipmentUCProvider;

  /**
   * Cached equipment deleter shared by the Speedglas, Peltor, DSRL and SmartHook settings screens
   * and MainScreenPresenter.
   */
  private Provider<IDeleteEquipmentUC> provideDeleterProvider;

  /**
   * Cached service events synchronizer, read by SpeedglasServicePresenter and
   * AddEquipmentPresenter.
   */
  private Provider<ISyncServiceEventsUC> provideEventsSynchronizerProvider;

  /**
   * Unmemoized AddEquipmentUC factory, read only by the cached adder provider.
   */
  private Provider<AddEquipmentUC> addEquipmentUCProvider;

  /**
   * Cached equipment adder used by LookingBLEDevicesFragment and ConnectSpeedglasPresenter.
   */
  private Provider<IAddEquipmentUC> provideAdderProvider;

  /**
   * Cached project data use case. The stop project use case is built over it, and the project
   * screens and usage presenter read it.
   */
  private Provider<IProjectDataUC> provideProjectDataUCProvider;

  /**
   * Cached stop project use case read by the project sessions and usage presenters.
   */
  private Provider<IStopProjectUC> provideStopProjectUCProvider;

  /**
   * Cached UI event bus. The projects, project sessions and usage fragments therefore all hold the
   * same instance.
   */
  private Provider<UIEventBus> provideUIEventProvider;

  /**
   * Cached add-project use case, read only by SpeedglasProjectsPresenter.
   */
  private Provider<IAddProjectUC> provideAddProjectUCProvider;

  /**
   * Cached add-session use case, read only by SpeedglasProjectSessionsPresenter.
   */
  private Provider<IAddProjectSessionUC> provideAddProjectSessionUCProvider;

  /**
   * Cached event saver, read only by SpeedglasCreateEventPresenter.
   */
  private Provider<ICreateEventUC> provideSaverProvider;

  /**
   * Cached analytics repository, read only by App3M injection.
   */
  private Provider<IAdobeAnalyticsRepository> provideAdobeAnalyticsRepositoryProvider;

  /**
   * Cached app state controller shared by the HTTP client, both login repository paths, the
   * firmware update repository, AuthPresenter and ConnectionAvailableDialog.
   */
  private Provider<IAppStateController> provideAppStateControllerProvider;

  /**
   * Cached BLE data source manager read by the four device repository injections.
   */
  private Provider<IBLEDataSourceManager> provideBLEDataSourceManagerProvider;

  /**
   * Cached BLE connector; see its assignment in initialize for the consumers.
   */
  private Provider<IBleConnectorUC> provideBleConnectorProvider;

  /**
   * Cached DB data source; see its assignment in initialize for the consumers.
   */
  private Provider<IDBDataSource> provideDBDataSourceProvider;

  /**
   * Cached equipment data source; see its assignment in initialize for the consumers.
   */
  private Provider<IEquipmentDatasource> provideEquipmentDatasourceProvider;

  /**
   * Cached equipment repository; almost every injection in this class reads it.
   */
  private Provider<IEquipmentRepository> provideEquipmentRepositoryProvider;

  /**
   * Cached firmware update repository read by FirmwareUpdater and MainScreenPresenter.
   */
  private Provider<IFirmwareUpdateRepository> provideFirmwareUpdateRepositoryProvider;

  /**
   * Cached location repository read by the IoT helper and DSRLRepository.
   */
  private Provider<ILocationRepository> provideLocationRepositoryProvider;

  /**
   * Unmemoized LoginApi provider. LoginRepository member injection receives the provider itself,
   * not an instance, so the repository decides when to resolve it.
   */
  private Provider<LoginApi> provideLoginApiProvider;

  /**
   * Cached login DB data source shared by the HTTP client and every LoginRepository.
   */
  private Provider<ILoginDBDataSource> provideLoginDBDataSourceProvider;

  /**
   * Cached login repository; see its assignment for how it differs from getLoginRepository.
   */
  private Provider<ILoginRepository> provideLoginRepositoryProvider;

  /**
   * Cached preference data source; a single instance backs every injected preferences member.
   */
  private Provider<PreferenceDataSource> providePreferenceDataSourceProvider;

  /**
   * Unmemoized SovereigntyApi provider, handed to LoginRepository member injection as a provider,
   * just like the LoginApi.
   */
  private Provider<SovereigntyApi> provideSovereigntyApiProvider;

  /**
   * Second wiring pass for use cases that depend on providers created in initialize. Like the
   * first pass, it only links providers, and each line must follow any line whose field it reads.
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
    // Reads equipmentsUCProvider, which initialize assigned last.
    this.provideEquipmentsUtilProvider =
        DoubleCheck.provider(GeneralUseCasesModule_ProvideEquipmentsUtilFactory.create(generalUseCasesModuleParam, equipmentsUCProvider));
    // Wraps the cached equipment repository, which is why it needs initialize to have run.
    this.dSRLSyncTimeUCProvider = DSRLSyncTimeUC_Factory.create(provideEquipmentRepositoryProvider);
    this.provideTimeSyncerProvider = DoubleCheck.provider(DSRLUCModule_ProvideTimeSyncerFactory.create(dSRLUCModuleParam, dSRLSyncTimeUCProvider));
    // Captures the StatesObservable factory, the cached equipments use case and the cached
    // connector. A new SyncRepository factory is passed here, so the deleter gets a SyncRepository
    // of its own.
    this.deleteEquipmentUCProvider = DeleteEquipmentUC_Factory.create(provideEquipmentRepositoryProvider, SyncRepository_Factory.create(), statesObservableProvider, provideEquipmentsUtilProvider, provideBleConnectorProvider);
    // Cached, so each settings screen that deletes equipment shares one deleter.
    this.provideDeleterProvider = DoubleCheck.provider(GeneralUseCasesModule_ProvideDeleterFactory.create(generalUseCasesModuleParam, deleteEquipmentUCProvider));
    // The synchronizer comes from a no-argument factory and is cached.
    this.provideEventsSynchronizerProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideEventsSynchronizerFactory.create(speedglasUCModuleParam, SyncServiceEventsUC_Factory.create()));
    // Must follow the equipments utility provider at the top of this method, which it captures.
    this.addEquipmentUCProvider = AddEquipmentUC_Factory.create(provideEquipmentRepositoryProvider, provideEquipmentsUtilProvider);
    // Cached adder shared by the BLE search fragment and the Speedglas connect presenter.
    this.provideAdderProvider = DoubleCheck.provider(GeneralUseCasesModule_ProvideAdderFactory.create(generalUseCasesModuleParam, addEquipmentUCProvider));
    // Cached project data use case from a no-argument factory. It must precede the stop project
    // factory that captures it.
    this.provideProjectDataUCProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideProjectDataUCFactory.create(speedglasUCModuleParam, ProjectDataUC_Factory.create()));
    // Captures the cached project data provider assigned on the previous line.
    this.stopProjectUCProvider = StopProjectUC_Factory.create(provideProjectDataUCProvider);
    this.provideStopProjectUCProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideStopProjectUCFactory.create(speedglasUCModuleParam, stopProjectUCProvider));
    // Cached bus from the helpers module parameter; it is not read through the helpersModule
    // field.
    this.provideUIEventProvider = DoubleCheck.provider(HelpersModule_ProvideUIEventFactory.create(helpersModuleParam));
    // Cached add-project use case from a no-argument factory.
    this.provideAddProjectUCProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideAddProjectUCFactory.create(speedglasUCModuleParam, AddProjectUC_Factory.create()));
    // Cached add-session use case from a no-argument factory.
    this.provideAddProjectSessionUCProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideAddProjectSessionUCFactory.create(speedglasUCModuleParam, AddProjectSessionUC_Factory.create()));
    // Cached event saver from a no-argument factory.
    this.provideSaverProvider = DoubleCheck.provider(SpeedglasUCModule_ProvideSaverFactory.create(speedglasUCModuleParam, CreateEventUC_Factory.create()));
  }

  /**
   * Called with the App3M application so it gets its dispatching injectors and analytics
   * repository. Later activity, fragment, service and receiver injection depends on those
   * injectors being set first.
   */
  @Override
  public void inject(App3M app) {
    injectApp3M(app);
  }

  /**
   * Injects a log upload worker, which the dispatching injectors do not reach. Each call builds a
   * new IoT helper and a new StatesObservable.
   */
  @Override
  public void inject(LogUploadWorker worker) {
    injectLogUploadWorker(worker);
  }

  /**
   * Gives a FirmwareUpdater the cached equipment and firmware update repositories.
   */
  @Override
  public void inject(FirmwareUpdater updater) {
    injectFirmwareUpdater(updater);
  }

  /**
   * Injects a SmartHook log upload worker. It gets new helper objects, like LogUploadWorker, plus
   * the equipment data source.
   */
  @Override
  public void inject(SmartHookLogUploadWorker worker) {
    injectSmartHookLogUploadWorker(worker);
  }

  /**
   * Direct route for SmartHookService. The subcomponent path sets the same member from the same
   * cached provider.
   */
  @Override
  public void inject(SmartHookService service) {
    injectSmartHookService(service);
  }

  /**
   * Gives DSRLRepository the DB data source, location repository, equipment repository and BLE
   * data source manager.
   */
  @Override
  public void inject(DSRLRepository repository) {
    injectDSRLRepository(repository);
  }

  /**
   * Gives SHRepository the DB data source, equipment repository and BLE data source manager, but
   * no location repository.
   */
  @Override
  public void inject(SHRepository repository) {
    injectSHRepository(repository);
  }

  /**
   * Gives SpeedglasRepository the equipment repository and the BLE data source manager.
   */
  @Override
  public void inject(SpeedglasRepository repository) {
    injectSpeedglasRepository(repository);
  }

  /**
   * Gives PeltorRepository the equipment repository and the BLE data source manager.
   */
  @Override
  public void inject(PeltorRepository repository) {
    injectPeltorRepository(repository);
  }

  /**
   * Direct route for the secure connection service. It mirrors the subcomponent path, with the
   * same two cached members.
   */
  @Override
  public void inject(SpeedglasSecureConnectionService service) {
    injectSpeedglasSecureConnectionService(service);
  }

  /**
   * Each getter call builds a new map and injector, so the five platform injectors and the support
   * one are separate objects over the same factory providers.
   */
  private App3M injectApp3M(App3M instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the application as injected, so DaggerApplication does not inject it a second time.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support-fragment injector belongs to the support DaggerApplication and is set by its own
    // members injector, after the platform ones.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // Resolving the analytics provider here creates the repository the first time, using the
    // Application as input.
    App3M_MembersInjector.injectAdobeAnalyticsRepository(instance, provideAdobeAnalyticsRepositoryProvider.get());
    return instance;
  }

  /**
   * Two fresh helpers and the cached login repository, set in this order. The helper construction
   * reads four cached providers through getIotHubHelper.
   */
  private LogUploadWorker injectLogUploadWorker(LogUploadWorker instance) {
    LogUploadWorker_MembersInjector.injectHelper(instance, getIotHubHelper());
    LogUploadWorker_MembersInjector.injectStatesObservable(instance, getStatesObservable());
    LogUploadWorker_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
    return instance;
  }

  /**
   * Both members come from cached providers, so every FirmwareUpdater shares the same
   * repositories.
   */
  private FirmwareUpdater injectFirmwareUpdater(FirmwareUpdater instance) {
    FirmwareUpdater_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    FirmwareUpdater_MembersInjector.injectFirmwareUpdateRepository(instance, provideFirmwareUpdateRepositoryProvider.get());
    return instance;
  }

  /**
   * Like LogUploadWorker but with the setters in a different order, plus the cached equipment data
   * source that the IoT helper also uses.
   */
  private SmartHookLogUploadWorker injectSmartHookLogUploadWorker(SmartHookLogUploadWorker instance) {
    SmartHookLogUploadWorker_MembersInjector.injectStatesObservable(instance, getStatesObservable());
    SmartHookLogUploadWorker_MembersInjector.injectIotHelper(instance, getIotHubHelper());
    SmartHookLogUploadWorker_MembersInjector.injectEquipmentDatasource(instance, provideEquipmentDatasourceProvider.get());
    SmartHookLogUploadWorker_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the cached equipment repository.
   */
  private SmartHookService injectSmartHookService(SmartHookService instance) {
    SmartHookService_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    return instance;
  }

  /**
   * All four members are cached, so every DSRLRepository shares them with the other repositories.
   */
  private DSRLRepository injectDSRLRepository(DSRLRepository instance) {
    DSRLRepository_MembersInjector.injectDbDataSource(instance, provideDBDataSourceProvider.get());
    DSRLRepository_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
    DSRLRepository_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    DSRLRepository_MembersInjector.injectBleDataSourceManager(instance, provideBLEDataSourceManagerProvider.get());
    return instance;
  }

  /**
   * Shares the DB data source and BLE manager with DSRLRepository.
   */
  private SHRepository injectSHRepository(SHRepository instance) {
    SHRepository_MembersInjector.injectDbDataSource(instance, provideDBDataSourceProvider.get());
    SHRepository_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    SHRepository_MembersInjector.injectBleDataSourceManager(instance, provideBLEDataSourceManagerProvider.get());
    return instance;
  }

  /**
   * Both members are cached, shared with the other device repositories.
   */
  private SpeedglasRepository injectSpeedglasRepository(SpeedglasRepository instance) {
    SpeedglasRepository_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    SpeedglasRepository_MembersInjector.injectBleDataSourceManager(instance, provideBLEDataSourceManagerProvider.get());
    return instance;
  }

  /**
   * Same two cached members as SpeedglasRepository.
   */
  private PeltorRepository injectPeltorRepository(PeltorRepository instance) {
    PeltorRepository_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    PeltorRepository_MembersInjector.injectBleDataSourceManager(instance, provideBLEDataSourceManagerProvider.get());
    return instance;
  }

  /**
   * Sets the cached equipment repository and the cached BLE connector.
   */
  private SpeedglasSecureConnectionService injectSpeedglasSecureConnectionService(
      SpeedglasSecureConnectionService instance) {
    SpeedglasSecureConnectionService_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
    SpeedglasSecureConnectionService_MembersInjector.injectBleConnector(instance, provideBleConnectorProvider.get());
    return instance;
  }

  /**
   * Completes a LoginRepository built with no arguments. The two API members receive their
   * providers rather than instances, so each resolution builds a new Retrofit-backed API. The
   * device id comes from getDeviceIdString, and the remaining members are cached objects or the
   * Application itself.
   */
  private LoginRepository injectLoginRepository(LoginRepository instance) {
    LoginRepository_MembersInjector.injectLoginDBDataSource(instance, provideLoginDBDataSourceProvider.get());
    LoginRepository_MembersInjector.injectApi(instance, provideLoginApiProvider);
    LoginRepository_MembersInjector.injectSovereigntyApi(instance, provideSovereigntyApiProvider);
    LoginRepository_MembersInjector.injectDeviceId(instance, getDeviceIdString());
    LoginRepository_MembersInjector.injectAppStateController(instance, provideAppStateControllerProvider.get());
    LoginRepository_MembersInjector.injectApplication(instance, application);
    LoginRepository_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
    return instance;
  }

  /**
   * Rejects a null activity with Preconditions.checkNotNull, which throws NullPointerException,
   * and otherwise returns a new subcomponent. The factory has no fields, so each create is
   * independent.
   */
  private final class CountrySelectionActivitySubcomponentFactory implements AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent create(
        CountrySelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CountrySelectionActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injects CountrySelectionActivity with a presenter whose login repository comes from
   * getLoginRepository, not the cached one most screens use.
   */
  private final class CountrySelectionActivitySubcomponentImpl implements AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent {
    private CountrySelectionActivitySubcomponentImpl(CountrySelectionActivity activity) {
    }

    /**
     * Makes the presenter through its no-argument factory method and then fills its field, so
     * every call yields a separate presenter.
     */
    private CountrySelectionPresenter getCountrySelectionPresenter() {
      return injectCountrySelectionPresenter(CountrySelectionPresenter_Factory.newInstance());
    }

    /**
     * Entry point used by the dispatching injector after create.
     */
    @Override
    public void inject(CountrySelectionActivity activity) {
      injectCountrySelectionActivity(activity);
    }

    /**
     * Qualifies the call with the outer instance to reach the component's getLoginRepository. This
     * class has no method of that name itself.
     */
    private CountrySelectionPresenter injectCountrySelectionPresenter(
        CountrySelectionPresenter instance) {
      CountrySelectionPresenter_MembersInjector.injectLoginRepository(instance, DaggerApplicationComponent.this.getLoginRepository());
      return instance;
    }

    /**
     * Sets only the presenter member.
     */
    private CountrySelectionActivity injectCountrySelectionActivity(
        CountrySelectionActivity instance) {
      CountrySelectionActivity_MembersInjector.injectPresenter(instance, getCountrySelectionPresenter());
      return instance;
    }
  }


  /**
   * Cached config repository; its only direct reader outside initialize is
   * NavigationDrawerPresenter injection.
   */
  private Provider<IConfigRepository> provideConfigRepositoryProvider;

  /**
   * Cached user profile use case; see its assignment in initialize for the consumers.
   */
  private Provider<IUserProfileUC> provideUserProfileProvider;

  /**
   * Returns a new MainActivity subcomponent after the null check; the argument is not kept.
   */
  private final class MainActivitySubcomponentFactory
      implements AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent create(MainActivity mainActivity) {
      Preconditions.checkNotNull(mainActivity);
      return new MainActivitySubcomponentImpl(mainActivity);
    }
  }

  /**
   * Subcomponent for MainActivity. It builds a new NavigationDrawerPresenter on each inject and
   * otherwise reads the component's providers.
   */
  private final class MainActivitySubcomponentImpl
      implements AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity mainActivity) {

    }

    /**
     * New presenter per call, filled by the member injection below.
     */
    private NavigationDrawerPresenter getNavigationDrawerPresenter() {
      return injectNavigationDrawerPresenter(NavigationDrawerPresenter_Factory.newInstance());
    }

    /**
     * Called by the dispatching injector with the activity being created.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets four members: the cached login repository, config repository and user profile, and the
     * Application.
     */
    private NavigationDrawerPresenter injectNavigationDrawerPresenter(
        NavigationDrawerPresenter instance) {
      NavigationDrawerPresenter_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      NavigationDrawerPresenter_MembersInjector.injectRepository(instance, provideConfigRepositoryProvider.get());
      NavigationDrawerPresenter_MembersInjector.injectUserProfileUC(instance, provideUserProfileProvider.get());
      NavigationDrawerPresenter_MembersInjector.injectApplication(instance, application);
      return instance;
    }

    /**
     * Sets the BaseActivity member first and the MainActivity members after it. The
     * StatesObservable and the navigation helper are requested fresh for this activity.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      MainActivity_MembersInjector.injectPresenter(instance, getNavigationDrawerPresenter());
      MainActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      MainActivity_MembersInjector.injectNavigationHelper(instance, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(navigationModule));
      return instance;
    }
  }

  /**
   * Null-checks the service and returns a new subcomponent for it.
   */
  private final class SpeedglasSecureConnectionServiceSubcomponentFactory
      implements AndroidBindingModule_SpeedglasStateService.SpeedglasSecureConnectionServiceSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SpeedglasStateService.SpeedglasSecureConnectionServiceSubcomponent create(
        SpeedglasSecureConnectionService speedglasSecureConnectionService) {
      Preconditions.checkNotNull(speedglasSecureConnectionService);
      return new SpeedglasSecureConnectionServiceSubcomponentImpl(speedglasSecureConnectionService);
    }
  }

  /**
   * Subcomponent for the secure connection service, reached through the Service dispatching
   * injector.
   */
  private final class SpeedglasSecureConnectionServiceSubcomponentImpl
      implements AndroidBindingModule_SpeedglasStateService.SpeedglasSecureConnectionServiceSubcomponent {
    private SpeedglasSecureConnectionServiceSubcomponentImpl(SpeedglasSecureConnectionService speedglasSecureConnectionService) {

    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasSecureConnectionService service) {
      injectSpeedglasSecureConnectionService(service);
    }

    /**
     * The direct inject overload on the component sets these same members from the same cached
     * providers, so a service gets identical dependencies whichever route injects it.
     */
    private SpeedglasSecureConnectionService injectSpeedglasSecureConnectionService(
        SpeedglasSecureConnectionService instance) {
      SpeedglasSecureConnectionService_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      SpeedglasSecureConnectionService_MembersInjector.injectBleConnector(instance, provideBleConnectorProvider.get());
      return instance;
    }
  }

  /**
   * Null-checks the service and returns a new subcomponent.
   */
  private final class SmartHookServiceSubcomponentFactory
      implements AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent create(SmartHookService smartHookService) {

      Preconditions.checkNotNull(smartHookService);
      return new SmartHookServiceSubcomponentImpl(smartHookService);
    }
  }

  /**
   * Subcomponent for SmartHookService, reached through the Service dispatching injector.
   */
  private final class SmartHookServiceSubcomponentImpl
      implements AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent {
    private SmartHookServiceSubcomponentImpl(SmartHookService smartHookService) {

    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SmartHookService service) {
      injectSmartHookService(service);
    }

    /**
     * Sets the same single member as the component-level injectSmartHookService.
     */
    private SmartHookService injectSmartHookService(SmartHookService instance) {
      SmartHookService_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Null-checks the activity and returns a new subcomponent.
   */
  private final class NFCActivitySubcomponentFactory
      implements AndroidBindingModule_NFCActivity.NFCActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_NFCActivity.NFCActivitySubcomponent create(NFCActivity nFCActivity) {

      Preconditions.checkNotNull(nFCActivity);
      return new NFCActivitySubcomponentImpl(nFCActivity);
    }
  }

  /**
   * Subcomponent for NFCActivity; it has no helper methods because nothing is injected.
   */
  private final class NFCActivitySubcomponentImpl
      implements AndroidBindingModule_NFCActivity.NFCActivitySubcomponent {
    private NFCActivitySubcomponentImpl(NFCActivity nFCActivity) {

    }

    /**
     * Leaves the activity untouched, but the map entry still lets the dispatching injector find a
     * factory for this class.
     */
    @Override
    public void inject(NFCActivity NFCActivity) {

    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SpeedglasCreateEventFragmentSubcomponentFactory
      implements AndroidBindingModule_SpeedglasCreateEventFragmentInjector.SpeedglasCreateEventFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SpeedglasCreateEventFragmentInjector.SpeedglasCreateEventFragmentSubcomponent create(
        SpeedglasCreateEventFragment speedglasCreateEventFragment) {

      Preconditions.checkNotNull(speedglasCreateEventFragment);
      return new SpeedglasCreateEventFragmentSubcomponentImpl(speedglasCreateEventFragment);
    }
  }

  /**
   * Subcomponent for SpeedglasCreateEventFragment, building a new presenter each time it injects.
   */
  private final class SpeedglasCreateEventFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasCreateEventFragmentInjector.SpeedglasCreateEventFragmentSubcomponent {
    private SpeedglasCreateEventFragmentSubcomponentImpl(
        SpeedglasCreateEventFragment speedglasCreateEventFragment) {

    }

    /**
     * Creates the presenter with its no-argument factory method, then fills it.
     */
    private SpeedglasCreateEventPresenter getSpeedglasCreateEventPresenter() {
      return injectSpeedglasCreateEventPresenter(SpeedglasCreateEventPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasCreateEventFragment fragment) {
      injectSpeedglasCreateEventFragment(fragment);
    }

    /**
     * The two BLEConnectablePresenter base members come first, then the subclass's event saver.
     * All three come from cached providers.
     */
    private SpeedglasCreateEventPresenter injectSpeedglasCreateEventPresenter(
        SpeedglasCreateEventPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      SpeedglasCreateEventPresenter_MembersInjector.injectEventSaver(instance, provideSaverProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SpeedglasCreateEventFragment injectSpeedglasCreateEventFragment(
        SpeedglasCreateEventFragment instance) {
      SpeedglasCreateEventFragment_MembersInjector.injectPresenter(instance, getSpeedglasCreateEventPresenter());
      return instance;
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SpeedglasSupportFragmentSubcomponentFactory
      implements AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent create(
        SpeedglasSupportFragment speedglasSupportFragment) {

      Preconditions.checkNotNull(speedglasSupportFragment);
      return new SpeedglasSupportFragmentSubcomponentImpl(speedglasSupportFragment);
    }
  }

  /**
   * Subcomponent for SpeedglasSupportFragment.
   */
  private final class SpeedglasSupportFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent {
    private SpeedglasSupportFragmentSubcomponentImpl(
        SpeedglasSupportFragment speedglasSupportFragment) {

    }

    /**
     * New presenter per call through the factory's no-argument method.
     */
    private SpeedglasSupportPresenter getSpeedglasSupportPresenter() {
      return injectSpeedglasSupportPresenter(SpeedglasSupportPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasSupportFragment fragment) {
      injectSpeedglasSupportFragment(fragment);
    }

    /**
     * Only the two base members are set; the subclass declares none that this injects.
     */
    private SpeedglasSupportPresenter injectSpeedglasSupportPresenter(
        SpeedglasSupportPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SpeedglasSupportFragment injectSpeedglasSupportFragment(
        SpeedglasSupportFragment instance) {
      SpeedglasSupportFragment_MembersInjector.injectPresenter(instance, getSpeedglasSupportPresenter());
      return instance;
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SpeedglasSettingsFragmentSubcomponentFactory
      implements AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent create(
        SpeedglasSettingsFragment speedglasSettingsFragment) {

      Preconditions.checkNotNull(speedglasSettingsFragment);
      return new SpeedglasSettingsFragmentSubcomponentImpl(speedglasSettingsFragment);
    }
  }

  /**
   * Subcomponent for SpeedglasSettingsFragment.
   */
  private final class SpeedglasSettingsFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent {
    private SpeedglasSettingsFragmentSubcomponentImpl(
        SpeedglasSettingsFragment speedglasSettingsFragment) {

    }

    /**
     * New presenter per call.
     */
    private SpeedglasSettingsPresenter getSpeedglasSettingsPresenter() {
      return injectSpeedglasSettingsPresenter(SpeedglasSettingsPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasSettingsFragment fragment) {
      injectSpeedglasSettingsFragment(fragment);
    }

    /**
     * Base members first, then the cached deleter.
     */
    private SpeedglasSettingsPresenter injectSpeedglasSettingsPresenter(
        SpeedglasSettingsPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      SpeedglasSettingsPresenter_MembersInjector.injectEquipmentDeleter(instance, provideDeleterProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SpeedglasSettingsFragment injectSpeedglasSettingsFragment(
        SpeedglasSettingsFragment instance) {
      SpeedglasSettingsFragment_MembersInjector.injectPresenter(instance, getSpeedglasSettingsPresenter());
      return instance;
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SpeedglasReconnectFragmentSubcomponentFactory
      implements AndroidBindingModule_SpeedglasReconnectFragmentInjector.SpeedglasReconnectFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SpeedglasReconnectFragmentInjector.SpeedglasReconnectFragmentSubcomponent create(
        SpeedglasReconnectFragment speedglasReconnectFragment) {

      Preconditions.checkNotNull(speedglasReconnectFragment);
      return new SpeedglasReconnectFragmentSubcomponentImpl(speedglasReconnectFragment);
    }
  }

  /**
   * Subcomponent for SpeedglasReconnectFragment.
   */
  private final class SpeedglasReconnectFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasReconnectFragmentInjector.SpeedglasReconnectFragmentSubcomponent {
    private SpeedglasReconnectFragmentSubcomponentImpl(
        SpeedglasReconnectFragment speedglasReconnectFragment) {

    }

    /**
     * New presenter per call.
     */
    private SpeedglasReconnectPresenter getSpeedglasReconnectPresenter() {
      return injectSpeedglasReconnectPresenter(SpeedglasReconnectPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasReconnectFragment fragment) {
      injectSpeedglasReconnectFragment(fragment);
    }

    /**
     * Only the equipment repository and BLE connector base members.
     */
    private SpeedglasReconnectPresenter injectSpeedglasReconnectPresenter(
        SpeedglasReconnectPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SpeedglasReconnectFragment injectSpeedglasReconnectFragment(
        SpeedglasReconnectFragment instance) {
      SpeedglasReconnectFragment_MembersInjector.injectPresenter(instance, getSpeedglasReconnectPresenter());
      return instance;
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SpeedglasOverviewFragmentSubcomponentFactory
      implements AndroidBindingModule_SpeedglasOverviewFragmentInjector.SpeedglasOverviewFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SpeedglasOverviewFragmentInjector.SpeedglasOverviewFragmentSubcomponent create(
        SpeedglasOverviewFragment speedglasOverviewFragment) {

      Preconditions.checkNotNull(speedglasOverviewFragment);
      return new SpeedglasOverviewFragmentSubcomponentImpl(speedglasOverviewFragment);
    }
  }

  /**
   * Subcomponent for SpeedglasOverviewFragment.
   */
  private final class SpeedglasOverviewFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasOverviewFragmentInjector.SpeedglasOverviewFragmentSubcomponent {
    private SpeedglasOverviewFragmentSubcomponentImpl(
        SpeedglasOverviewFragment speedglasOverviewFragment) {

    }

    /**
     * New presenter per call.
     */
    private SpeedglasOverviewPresenter getSpeedglasOverviewPresenter() {
      return injectSpeedglasOverviewPresenter(SpeedglasOverviewPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasOverviewFragment fragment) {
      injectSpeedglasOverviewFragment(fragment);
    }

    /**
     * Only the two base members.
     */
    private SpeedglasOverviewPresenter injectSpeedglasOverviewPresenter(
        SpeedglasOverviewPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SpeedglasOverviewFragment injectSpeedglasOverviewFragment(
        SpeedglasOverviewFragment instance) {
      SpeedglasOverviewFragment_MembersInjector.injectPresenter(instance, getSpeedglasOverviewPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for SpeedglasServiceFragment. Its presenter is the one Speedglas presenter that
   * receives the events synchronizer.
   */
  private final class SpeedglasServiceFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasServiceFragmentInjector.SpeedglasServiceFragmentSubcomponent {
    private SpeedglasServiceFragmentSubcomponentImpl(
        SpeedglasServiceFragment speedglasServiceFragment) {

    }

    /**
     * New presenter per call.
     */
    private SpeedglasServicePresenter getSpeedglasServicePresenter() {
      return injectSpeedglasServicePresenter(SpeedglasServicePresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasServiceFragment fragment) {
      injectSpeedglasServiceFragment(fragment);
    }

    /**
     * Base members first, then the cached synchronizer that AddEquipmentPresenter also holds.
     */
    private SpeedglasServicePresenter injectSpeedglasServicePresenter(
        SpeedglasServicePresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      SpeedglasServicePresenter_MembersInjector.injectServiceEventsSynchronizer(
        instance, provideEventsSynchronizerProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SpeedglasServiceFragment injectSpeedglasServiceFragment(
        SpeedglasServiceFragment instance) {
      SpeedglasServiceFragment_MembersInjector.injectPresenter(
        instance, getSpeedglasServicePresenter());
      return instance;
    }
  }


  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SpeedglasServiceFragmentSubcomponentFactory
    implements
      AndroidBindingModule_SpeedglasServiceFragmentInjector
          .SpeedglasServiceFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_SpeedglasServiceFragmentInjector
          .SpeedglasServiceFragmentSubcomponent
    create(SpeedglasServiceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SpeedglasServiceFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SpeedglasProjectSessionsFragmentSubcomponentFactory
    implements
      AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector
          .SpeedglasProjectSessionsFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector
          .SpeedglasProjectSessionsFragmentSubcomponent
    create(SpeedglasProjectSessionsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SpeedglasProjectSessionsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Bound under the edit-projects injector module but creates the SpeedglasProjectsFragment
   * subcomponent after a null check.
   */
  private final class SpeedglasProjectsFragmentSubcomponentFactory
    implements
      AndroidBindingModule_SpeedglasEditProjectsFragmentInjector
          .SpeedglasProjectsFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_SpeedglasEditProjectsFragmentInjector
          .SpeedglasProjectsFragmentSubcomponent
    create(SpeedglasProjectsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SpeedglasProjectsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SpeedglasUsageFragmentSubcomponentFactory
    implements
      AndroidBindingModule_SpeedglasUsageFragmentInjector
          .SpeedglasUsageFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_SpeedglasUsageFragmentInjector
          .SpeedglasUsageFragmentSubcomponent
    create(SpeedglasUsageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SpeedglasUsageFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class PeltorReconnectFragmentSubcomponentFactory
    implements
      AndroidBindingModule_PeltorReconnectFragmentInjector
          .PeltorReconnectFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_PeltorReconnectFragmentInjector
          .PeltorReconnectFragmentSubcomponent
    create(PeltorReconnectFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorReconnectFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class PeltorAlertsFragmentSubcomponentFactory
    implements
      AndroidBindingModule_PeltorAlertsFragmentInjector
          .PeltorAlertsFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_PeltorAlertsFragmentInjector
          .PeltorAlertsFragmentSubcomponent
    create(PeltorAlertsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorAlertsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class PeltorSurroundFragmentSubcomponentFactory
    implements
      AndroidBindingModule_PeltorSurroundFragmentInjector
          .PeltorSurroundFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_PeltorSurroundFragmentInjector
          .PeltorSurroundFragmentSubcomponent
    create(PeltorSurroundFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorSurroundFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for SpeedglasProjectSessionsFragment. It wires three project use cases and the
   * shared UI bus.
   */
  private final class SpeedglasProjectSessionsFragmentSubcomponentImpl
    implements
      AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector
          .SpeedglasProjectSessionsFragmentSubcomponent {
    private SpeedglasProjectSessionsFragmentSubcomponentImpl(
        SpeedglasProjectSessionsFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasProjectSessionsFragment fragment) {
      injectSpeedglasProjectSessionsFragment(fragment);
    }

    /**
     * New presenter per call through the no-argument factory method.
     */
    private SpeedglasProjectSessionsPresenter
    getSpeedglasProjectSessionsPresenter() {
      return injectSpeedglasProjectSessionsPresenter(
        SpeedglasProjectSessionsPresenter_Factory.newInstance());
    }

    /**
     * Base members first, then the project data, add session and stop project use cases, all
     * cached and shared with the other project screens.
     */
    private SpeedglasProjectSessionsPresenter
    injectSpeedglasProjectSessionsPresenter(
        SpeedglasProjectSessionsPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      SpeedglasProjectSessionsPresenter_MembersInjector.injectProjectDateUC(
        instance, provideProjectDataUCProvider.get());
      SpeedglasProjectSessionsPresenter_MembersInjector
          .injectAddProjectSessionUC(
            instance, provideAddProjectSessionUCProvider.get());
      SpeedglasProjectSessionsPresenter_MembersInjector.injectStopProjectUC(
        instance, provideStopProjectUCProvider.get());
      return instance;
    }

    /**
     * The presenter and the cached UI bus are both set, so this fragment holds the same bus object
     * as the projects and usage fragments.
     */
    private SpeedglasProjectSessionsFragment
    injectSpeedglasProjectSessionsFragment(
        SpeedglasProjectSessionsFragment instance) {
      SpeedglasProjectSessionsFragment_MembersInjector.injectPresenter(
        instance, getSpeedglasProjectSessionsPresenter());
      SpeedglasProjectSessionsFragment_MembersInjector.injectUiEventBus(
        instance, provideUIEventProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SpeedglasProjectsFragment.
   */
  private final class SpeedglasProjectsFragmentSubcomponentImpl
    implements
      AndroidBindingModule_SpeedglasEditProjectsFragmentInjector
          .SpeedglasProjectsFragmentSubcomponent {
    private SpeedglasProjectsFragmentSubcomponentImpl(
        SpeedglasProjectsFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasProjectsFragment fragment) {
      injectSpeedglasProjectsFragment(fragment);
    }

    /**
     * New presenter per call.
     */
    private SpeedglasProjectsPresenter getSpeedglasProjectsPresenter() {
      return injectSpeedglasProjectsPresenter(
        SpeedglasProjectsPresenter_Factory.newInstance());
    }

    /**
     * Base members, then the add-project and project-data use cases from cached providers.
     */
    private SpeedglasProjectsPresenter injectSpeedglasProjectsPresenter(
        SpeedglasProjectsPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      SpeedglasProjectsPresenter_MembersInjector.injectAddProjectUC(
        instance, provideAddProjectUCProvider.get());
      SpeedglasProjectsPresenter_MembersInjector.injectProjectDataUC(
        instance, provideProjectDataUCProvider.get());
      return instance;
    }

    /**
     * Presenter plus the shared UI bus.
     */
    private SpeedglasProjectsFragment injectSpeedglasProjectsFragment(
        SpeedglasProjectsFragment instance) {
      SpeedglasProjectsFragment_MembersInjector.injectPresenter(
        instance, getSpeedglasProjectsPresenter());
      SpeedglasProjectsFragment_MembersInjector.injectUiEventBus(
        instance, provideUIEventProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SpeedglasUsageFragment.
   */
  private final class SpeedglasUsageFragmentSubcomponentImpl
    implements
      AndroidBindingModule_SpeedglasUsageFragmentInjector
          .SpeedglasUsageFragmentSubcomponent {
    private SpeedglasUsageFragmentSubcomponentImpl(SpeedglasUsageFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasUsageFragment fragment) {
      injectSpeedglasUsageFragment(fragment);
    }

    /**
     * New presenter per call.
     */
    private SpeedglasUsagePresenter getSpeedglasUsagePresenter() {
      return injectSpeedglasUsagePresenter(
        SpeedglasUsagePresenter_Factory.newInstance());
    }

    /**
     * Five members: the two base members, the Application as context, then the cached project data
     * and stop project use cases.
     */
    private SpeedglasUsagePresenter injectSpeedglasUsagePresenter(
        SpeedglasUsagePresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      SpeedglasUsagePresenter_MembersInjector.injectContext(
        instance, application);
      SpeedglasUsagePresenter_MembersInjector.injectProjectDataUC(
        instance, provideProjectDataUCProvider.get());
      SpeedglasUsagePresenter_MembersInjector.injectStopProjectUC(
        instance, provideStopProjectUCProvider.get());
      return instance;
    }

    /**
     * Presenter plus the shared UI bus.
     */
    private SpeedglasUsageFragment injectSpeedglasUsageFragment(
        SpeedglasUsageFragment instance) {
      SpeedglasUsageFragment_MembersInjector.injectPresenter(
        instance, getSpeedglasUsagePresenter());
      SpeedglasUsageFragment_MembersInjector.injectUiEventBus(
        instance, provideUIEventProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for PeltorReconnectFragment.
   */
  private final class PeltorReconnectFragmentSubcomponentImpl
    implements
      AndroidBindingModule_PeltorReconnectFragmentInjector
          .PeltorReconnectFragmentSubcomponent {
    private PeltorReconnectFragmentSubcomponentImpl(
        PeltorReconnectFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorReconnectFragment fragment) {
      injectPeltorReconnectFragment(fragment);
    }

    /**
     * New presenter per call.
     */
    private PeltorReconnectPresenter getPeltorReconnectPresenter() {
      return injectPeltorReconnectPresenter(
        PeltorReconnectPresenter_Factory.newInstance());
    }

    /**
     * Only the two base members.
     */
    private PeltorReconnectPresenter injectPeltorReconnectPresenter(
        PeltorReconnectPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private PeltorReconnectFragment injectPeltorReconnectFragment(
        PeltorReconnectFragment instance) {
      PeltorReconnectFragment_MembersInjector.injectPresenter(
        instance, getPeltorReconnectPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PeltorAlertsFragment.
   */
  private final class PeltorAlertsFragmentSubcomponentImpl
    implements
      AndroidBindingModule_PeltorAlertsFragmentInjector
          .PeltorAlertsFragmentSubcomponent {
    private PeltorAlertsFragmentSubcomponentImpl(PeltorAlertsFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorAlertsFragment fragment) {
      injectPeltorAlertsFragment(fragment);
    }

    /**
     * New presenter per call.
     */
    private PeltorAlertPresenter getPeltorAlertPresenter() {
      return injectPeltorAlertPresenter(
        PeltorAlertPresenter_Factory.newInstance());
    }

    /**
     * Uses PeltorAlertPresenter's own members injector and sets only the equipment repository; no
     * BLE connector is set.
     */
    private PeltorAlertPresenter injectPeltorAlertPresenter(
        PeltorAlertPresenter instance) {
      PeltorAlertPresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private PeltorAlertsFragment injectPeltorAlertsFragment(
        PeltorAlertsFragment instance) {
      PeltorAlertsFragment_MembersInjector.injectPresenter(
        instance, getPeltorAlertPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PeltorSurroundFragment.
   */
  private final class PeltorSurroundFragmentSubcomponentImpl
    implements
      AndroidBindingModule_PeltorSurroundFragmentInjector
          .PeltorSurroundFragmentSubcomponent {
    private PeltorSurroundFragmentSubcomponentImpl(PeltorSurroundFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorSurroundFragment fragment) {
      injectPeltorSurroundFragment(fragment);
    }

    /**
     * New presenter per call.
     */
    private PeltorSurroundPresenter getPeltorSurroundPresenter() {
      return injectPeltorSurroundPresenter(
        PeltorSurroundPresenter_Factory.newInstance());
    }

    /**
     * Only the two base members.
     */
    private PeltorSurroundPresenter injectPeltorSurroundPresenter(
        PeltorSurroundPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private PeltorSurroundFragment injectPeltorSurroundFragment(
        PeltorSurroundFragment instance) {
      PeltorSurroundFragment_MembersInjector.injectPresenter(
        instance, getPeltorSurroundPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PeltorSidetoneFragment, created by the factory further below.
   */
  private final class PeltorSidetoneFragmentSubcomponentImpl
    implements
      AndroidBindingModule_PeltorSidetoneFragmentInjector
          .PeltorSidetoneFragmentSubcomponent {
    /**
     * The fragment is not kept; inject() receives it again.
     *
     * The fragment argument is not stored. The same is true of every subcomponent below, so inject
     * works on whatever instance it is given, not just the one passed to create.
     */
    private PeltorSidetoneFragmentSubcomponentImpl(PeltorSidetoneFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorSidetoneFragment fragment) {
      injectPeltorSidetoneFragment(fragment);
    }

    /**
     * New presenter per call.
     */
    private PeltorSidetonePresenter getPeltorSidetonePresenter() {
      return injectPeltorSidetonePresenter(
        PeltorSidetonePresenter_Factory.newInstance());
    }

    /**
     * Only the two base members.
     */
    private PeltorSidetonePresenter injectPeltorSidetonePresenter(
        PeltorSidetonePresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private PeltorSidetoneFragment injectPeltorSidetoneFragment(PeltorSidetoneFragment instance) {
      PeltorSidetoneFragment_MembersInjector.injectPresenter(
          instance, getPeltorSidetonePresenter());
      return instance;
    }
  }

  // Subcomponent implementations and factories for the peltor fragments, the looking-for-devices
  // and found fragments, and the range and detailed usage activities, which inject their dependencies.

  private final class PeltorSidetoneFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorSidetoneFragmentInjector
          .PeltorSidetoneFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_PeltorSidetoneFragmentInjector.PeltorSidetoneFragmentSubcomponent
        create(PeltorSidetoneFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorSidetoneFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PeltorSoundGeneralFragment.
   */
  private final class PeltorSoundGeneralFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorSSoundGeneralFragmentInjector
          .PeltorSoundGeneralFragmentSubcomponent {
    private PeltorSoundGeneralFragmentSubcomponentImpl(PeltorSoundGeneralFragment fragment) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorSoundGeneralFragment fragment) {
      injectPeltorSoundGeneralFragment(fragment);
    }

    /**
     * Only the two base members.
     */
    private PeltorSoundGeneralPresenter injectPeltorSoundGeneralPresenter(
        PeltorSoundGeneralPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
          instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
          instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private PeltorSoundGeneralPresenter getPeltorSoundGeneralPresenter() {
      return injectPeltorSoundGeneralPresenter(PeltorSoundGeneralPresenter_Factory.newInstance());
    }

    /**
     * Presenter first, then the cached preferences on the fragment itself.
     */
    private PeltorSoundGeneralFragment injectPeltorSoundGeneralFragment(
        PeltorSoundGeneralFragment instance) {
      PeltorSoundGeneralFragment_MembersInjector.injectPresenter(
          instance, getPeltorSoundGeneralPresenter());
      PeltorSoundGeneralFragment_MembersInjector.injectPreferenceDataSource(
          instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Factory bound under the sound-general injector module.
   */
  private final class PeltorSoundGeneralFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorSSoundGeneralFragmentInjector
          .PeltorSoundGeneralFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_PeltorSSoundGeneralFragmentInjector
        .PeltorSoundGeneralFragmentSubcomponent create(PeltorSoundGeneralFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorSoundGeneralFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PeltorSettingsFragment, whose presenter takes the most dependencies of the
   * Peltor screens.
   */
  private final class PeltorSettingsFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorSettingsFragmentInjector
          .PeltorSettingsFragmentSubcomponent {
    private PeltorSettingsFragmentSubcomponentImpl(PeltorSettingsFragment fragment) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorSettingsFragment fragment) {
      injectPeltorSettingsFragment(fragment);
    }

    /**
     * Base members, then the preferences, a new StatesObservable and the cached deleter.
     */
    private PeltorSettingsPresenter injectPeltorSettingsPresenter(
        PeltorSettingsPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
          instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
          instance, provideBleConnectorProvider.get());
      PeltorSettingsPresenter_MembersInjector.injectPreferenceDataSource(
          instance, providePreferenceDataSourceProvider.get());
      PeltorSettingsPresenter_MembersInjector.injectStatesObservable(
          instance, getStatesObservable());
      PeltorSettingsPresenter_MembersInjector.injectEquipmentDeleter(
          instance, provideDeleterProvider.get());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private PeltorSettingsPresenter getPeltorSettingsPresenter() {
      return injectPeltorSettingsPresenter(PeltorSettingsPresenter_Factory.newInstance());
    }

    /**
     * Sets only the fragment's presenter.
     */
    private PeltorSettingsFragment injectPeltorSettingsFragment(PeltorSettingsFragment instance) {
      PeltorSettingsFragment_MembersInjector.injectPresenter(instance, getPeltorSettingsPresenter());
      return instance;
    }
  }

  /**
   * Factory for the Peltor settings subcomponent.
   */
  private final class PeltorSettingsFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorSettingsFragmentInjector
          .PeltorSettingsFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_PeltorSettingsFragmentInjector.PeltorSettingsFragmentSubcomponent
        create(PeltorSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorSettingsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PeltorNewFavoriteFragment.
   */
  private final class PeltorNewFavoriteFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorNewFavoriteFragmentInjector
          .PeltorNewFavoriteFragmentSubcomponent {
    private PeltorNewFavoriteFragmentSubcomponentImpl(PeltorNewFavoriteFragment fragment) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorNewFavoriteFragment fragment) {
      injectPeltorNewFavoriteFragment(fragment);
    }

    /**
     * The presenter is built with its no-argument constructor and receives nothing from the
     * component.
     */
    private PeltorNewFavoriteFragment injectPeltorNewFavoriteFragment(
        PeltorNewFavoriteFragment instance) {
      PeltorNewFavoriteFragment_MembersInjector.injectPresenter(
          instance, new PeltorNewFavoritePresenter());
      return instance;
    }
  }

  /**
   * Factory for the new-favorite subcomponent.
   */
  private final class PeltorNewFavoriteFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorNewFavoriteFragmentInjector
          .PeltorNewFavoriteFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_PeltorNewFavoriteFragmentInjector.PeltorNewFavoriteFragmentSubcomponent
        create(PeltorNewFavoriteFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorNewFavoriteFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PeltorFavoritesFragment.
   */
  private final class PeltorFavoritesFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorFavoritesFragmentInjector
          .PeltorFavoritesFragmentSubcomponent {
    private PeltorFavoritesFragmentSubcomponentImpl(PeltorFavoritesFragment fragment) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorFavoritesFragment fragment) {
      injectPeltorFavoritesFragment(fragment);
    }

    /**
     * Only the two base members.
     */
    private PeltorFavoritesPresenter injectPeltorFavoritesPresenter(
        PeltorFavoritesPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
          instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
          instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private PeltorFavoritesPresenter getPeltorFavoritesPresenter() {
      return injectPeltorFavoritesPresenter(PeltorFavoritesPresenter_Factory.newInstance());
    }

    /**
     * Sets only the fragment's presenter.
     */
    private PeltorFavoritesFragment injectPeltorFavoritesFragment(
        PeltorFavoritesFragment instance) {
      PeltorFavoritesFragment_MembersInjector.injectPresenter(instance, getPeltorFavoritesPresenter());
      return instance;
    }
  }

  /**
   * Factory for the favorites subcomponent.
   */
  private final class PeltorFavoritesFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorFavoritesFragmentInjector
          .PeltorFavoritesFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_PeltorFavoritesFragmentInjector.PeltorFavoritesFragmentSubcomponent
        create(PeltorFavoritesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorFavoritesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PeltorRadioFragment.
   */
  private final class PeltorRadioFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent {
    private PeltorRadioFragmentSubcomponentImpl(PeltorRadioFragment fragment) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorRadioFragment fragment) {
      injectPeltorRadioFragment(fragment);
    }

    /**
     * Only the two base members.
     */
    private PeltorRadioPresenter injectPeltorRadioPresenter(PeltorRadioPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
          instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
          instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private PeltorRadioPresenter getPeltorRadioPresenter() {
      return injectPeltorRadioPresenter(PeltorRadioPresenter_Factory.newInstance());
    }

    /**
     * Sets only the fragment's presenter.
     */
    private PeltorRadioFragment injectPeltorRadioFragment(PeltorRadioFragment instance) {
      PeltorRadioFragment_MembersInjector.injectPresenter(instance, getPeltorRadioPresenter());
      return instance;
    }
  }

  /**
   * Factory for the radio subcomponent.
   */
  private final class PeltorRadioFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorRadioFragmentInjector
          .PeltorRadioFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent create(
        PeltorRadioFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorRadioFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PeltorOverviewFragment.
   */
  private final class PeltorOverviewFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorOverviewFragmentInjector
          .PeltorOverviewFragmentSubcomponent {
    private PeltorOverviewFragmentSubcomponentImpl(PeltorOverviewFragment fragment) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorOverviewFragment fragment) {
      injectPeltorOverviewFragment(fragment);
    }

    /**
     * Only the two base members.
     */
    private PeltorOverviewPresenter injectPeltorOverviewPresenter(PeltorOverviewPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
          instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
          instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private PeltorOverviewPresenter getPeltorOverviewPresenter() {
      return injectPeltorOverviewPresenter(PeltorOverviewPresenter_Factory.newInstance());
    }

    /**
     * Sets only the fragment's presenter.
     */
    private PeltorOverviewFragment injectPeltorOverviewFragment(PeltorOverviewFragment instance) {
      PeltorOverviewFragment_MembersInjector.injectPresenter(instance, getPeltorOverviewPresenter());
      return instance;
    }
  }

  /**
   * Factory for the Peltor overview subcomponent.
   */
  private final class PeltorOverviewFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorOverviewFragmentInjector
          .PeltorOverviewFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_PeltorOverviewFragmentInjector.PeltorOverviewFragmentSubcomponent
        create(PeltorOverviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorOverviewFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for LookingBLEDevicesFragment. It has no presenter; the fragment receives its
   * dependencies directly.
   */
  private final class LookingBLEDevicesFragmentSubcomponentImpl
      implements AndroidBindingModule_AddLookingBLEDevicesFragment
          .LookingBLEDevicesFragmentSubcomponent {
    private LookingBLEDevicesFragmentSubcomponentImpl(LookingBLEDevicesFragment fragment) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(LookingBLEDevicesFragment fragment) {
      injectLookingBLEDevicesFragment(fragment);
    }

    /**
     * The repository, a new StatesObservable and the cached adder, in that order.
     */
    private LookingBLEDevicesFragment injectLookingBLEDevicesFragment(
        LookingBLEDevicesFragment instance) {
      LookingBLEDevicesFragment_MembersInjector.injectEquipmentRepository(
          instance, provideEquipmentRepositoryProvider.get());
      LookingBLEDevicesFragment_MembersInjector.injectStatesObservable(
          instance, getStatesObservable());
      LookingBLEDevicesFragment_MembersInjector.injectAddEquipmentUC(
          instance, provideAdderProvider.get());
      return instance;
    }
  }

  /**
   * Factory bound under the add-looking-devices injector module.
   */
  private final class LookingBLEDevicesFragmentSubcomponentFactory
      implements AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent
        create(LookingBLEDevicesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LookingBLEDevicesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for FoundFragment. Its inject sets nothing, but having it keeps the dispatching
   * lookup for this class from failing.
   */
  private final class FoundFragmentSubcomponentImpl
      implements AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent {
    private FoundFragmentSubcomponentImpl(FoundFragment fragment) {}

    @Override
    public void inject(FoundFragment fragment) {}
  }

  /**
   * Factory for the found-fragment subcomponent.
   */
  private final class FoundFragmentSubcomponentFactory
      implements AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent create(FoundFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FoundFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for RangeActivity.
   */
  private final class RangeActivitySubcomponentImpl
      implements AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent {
    private RangeActivitySubcomponentImpl(RangeActivity activity) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(RangeActivity activity) {
      injectRangeActivity(activity);
    }

    /**
     * Only the cached preference data source; no BaseActivity login repository is set here.
     */
    private RangeActivity injectRangeActivity(RangeActivity instance) {
      RangeActivity_MembersInjector.injectPreferenceDataSource(
          instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the range subcomponent.
   */
  private final class RangeActivitySubcomponentFactory
      implements AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent.Factory {
    /**
     * Null-checks the activity and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent create(
        RangeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RangeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for DetailedUsageActivity.
   */
  private final class DetailedUsageActivitySubcomponentImpl
      implements AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent {
    private DetailedUsageActivitySubcomponentImpl(DetailedUsageActivity activity) {}

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(DetailedUsageActivity activity) {
      injectDetailedUsageActivity(activity);
    }

    /**
     * Only the cached preference data source, as for RangeActivity.
     */
    private DetailedUsageActivity injectDetailedUsageActivity(DetailedUsageActivity instance) {
      DetailedUsageActivity_MembersInjector.injectPreferenceDataSource(
          instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the detailed usage subcomponent.
   */
  private final class DetailedUsageActivitySubcomponentFactory
      implements AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent.Factory {
    /**
     * Null-checks the activity and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent create(
        DetailedUsageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DetailedUsageActivitySubcomponentImpl(activity);
    }
  }


  /**
   * Null-checks the fragment and returns a subcomponent whose inject does nothing.
   */
  private final class ConnectEquipmentFragmentSubcomponentFactory implements AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent create(ConnectEquipmentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ConnectEquipmentFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class ConnectSpeedglasFragmentSubcomponentFactory implements AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent create(ConnectSpeedglasFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ConnectSpeedglasFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class AddEquipmentFragmentSubcomponentFactory implements AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent create(AddEquipmentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AddEquipmentFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SmartHookSupportFragmentSubcomponentFactory implements AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent create(SmartHookSupportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SmartHookSupportFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SmartHookOverviewFragmentSubcomponentFactory implements AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent create(SmartHookOverviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SmartHookOverviewFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SyncDebugFragmentSubcomponentFactory implements AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent create(SyncDebugFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SyncDebugFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class DsrlSettingsFragmentSubcomponentFactory implements AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent create(DsrlSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DsrlSettingsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SmartHookSettingsFragmentSubcomponentFactory implements AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent create(SmartHookSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SmartHookSettingsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SHHistoryUsageFragmentSubcomponentFactory implements AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent create(SHHistoryUsageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SHHistoryUsageFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for ConnectEquipmentFragment; it has no helper methods because nothing is
   * injected.
   */
  private final class ConnectEquipmentFragmentSubcomponentImpl implements AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent {
    private ConnectEquipmentFragmentSubcomponentImpl(ConnectEquipmentFragment fragment) {
    }

    // The fragment has no injected members.
    @Override
    public void inject(ConnectEquipmentFragment fragment) {
    }
  }

  /**
   * Subcomponent for ConnectSpeedglasFragment.
   */
  private final class ConnectSpeedglasFragmentSubcomponentImpl implements AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent {
    private ConnectSpeedglasFragmentSubcomponentImpl(ConnectSpeedglasFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(ConnectSpeedglasFragment fragment) {
      injectConnectSpeedglasFragment(fragment);
    }

    /**
     * The cached equipment repository and adder, through the presenter's own members injector
     * rather than the BLE-connectable one.
     */
    private ConnectSpeedglasPresenter injectConnectSpeedglasPresenter(ConnectSpeedglasPresenter instance) {
      ConnectSpeedglasPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      ConnectSpeedglasPresenter_MembersInjector.injectAddEquipmentUC(instance, provideAdderProvider.get());
      return instance;
    }

    /**
     * The presenter is built before the StatesObservable, and both are new for this fragment.
     */
    private ConnectSpeedglasFragment injectConnectSpeedglasFragment(ConnectSpeedglasFragment instance) {
      ConnectSpeedglasFragment_MembersInjector.injectPresenter(instance, getConnectSpeedglasPresenter());
      ConnectSpeedglasFragment_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private ConnectSpeedglasPresenter getConnectSpeedglasPresenter() {
      return injectConnectSpeedglasPresenter(ConnectSpeedglasPresenter_Factory.newInstance());
    }
  }

  /**
   * Subcomponent for AddEquipmentFragment.
   */
  private final class AddEquipmentFragmentSubcomponentImpl implements AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent {
    private AddEquipmentFragmentSubcomponentImpl(AddEquipmentFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(AddEquipmentFragment fragment) {
      injectAddEquipmentFragment(fragment);
    }

    /**
     * Seven members. The login repository is newly built by getLoginRepository, the
     * StatesObservable is new, and the rest come from cached providers.
     */
    private AddEquipmentPresenter injectAddEquipmentPresenter(AddEquipmentPresenter instance) {
      AddEquipmentPresenter_MembersInjector.injectLoginRepository(instance, getLoginRepository());
      AddEquipmentPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      AddEquipmentPresenter_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      AddEquipmentPresenter_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      AddEquipmentPresenter_MembersInjector.injectSyncServiceEventsUC(instance, provideEventsSynchronizerProvider.get());
      AddEquipmentPresenter_MembersInjector.injectUserProfileUC(instance, provideUserProfileProvider.get());
      AddEquipmentPresenter_MembersInjector.injectEquipmentsUC(instance, provideEquipmentsUtilProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private AddEquipmentFragment injectAddEquipmentFragment(AddEquipmentFragment instance) {
      AddEquipmentFragment_MembersInjector.injectPresenter(instance, getAddEquipmentPresenter());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private AddEquipmentPresenter getAddEquipmentPresenter() {
      return injectAddEquipmentPresenter(AddEquipmentPresenter_Factory.newInstance());
    }
  }

  /**
   * Subcomponent for SmartHookSupportFragment.
   */
  private final class SmartHookSupportFragmentSubcomponentImpl implements AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent {
    private SmartHookSupportFragmentSubcomponentImpl(SmartHookSupportFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SmartHookSupportFragment fragment) {
      injectSmartHookSupportFragment(fragment);
    }

    /**
     * Only the cached equipment repository.
     */
    private SmartHookSupportPresenter injectSmartHookSupportPresenter(SmartHookSupportPresenter instance) {
      SmartHookSupportPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SmartHookSupportFragment injectSmartHookSupportFragment(SmartHookSupportFragment instance) {
      SmartHookSupportFragment_MembersInjector.injectPresenter(instance, getSmartHookSupportPresenter());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private SmartHookSupportPresenter getSmartHookSupportPresenter() {
      return injectSmartHookSupportPresenter(SmartHookSupportPresenter_Factory.newInstance());
    }
  }

  /**
   * Subcomponent for SmartHookOverviewFragment.
   */
  private final class SmartHookOverviewFragmentSubcomponentImpl implements AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent {
    private SmartHookOverviewFragmentSubcomponentImpl(SmartHookOverviewFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SmartHookOverviewFragment fragment) {
      injectSmartHookOverviewFragment(fragment);
    }

    /**
     * A new CSVHelper is set before the cached equipment repository.
     */
    private SHOverviewPresenter injectSHOverviewPresenter(SHOverviewPresenter instance) {
      SHOverviewPresenter_MembersInjector.injectCsvHelper(instance, getCSVHelper());
      SHOverviewPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SmartHookOverviewFragment injectSmartHookOverviewFragment(SmartHookOverviewFragment instance) {
      SmartHookOverviewFragment_MembersInjector.injectPresenter(instance, getSHOverviewPresenter());
      return instance;
    }

    /**
     * Constructs a CSVHelper on each call.
     */
    private CSVHelper getCSVHelper() {
      return new CSVHelper(application);
    }

    /**
     * New presenter per call.
     */
    private SHOverviewPresenter getSHOverviewPresenter() {
      return injectSHOverviewPresenter(SHOverviewPresenter_Factory.newInstance());
    }
  }

  /**
   * Subcomponent for SyncDebugFragment.
   */
  private final class SyncDebugFragmentSubcomponentImpl implements AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent {
    private SyncDebugFragmentSubcomponentImpl(SyncDebugFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SyncDebugFragment fragment) {
      injectSyncDebugFragment(fragment);
    }

    /**
     * Constructs a SyncRepository directly and gets a file helper from the helpers module. Neither
     * is cached, so each debug screen injection has its own SyncRepository.
     */
    private SyncDebugPresenter injectSyncDebugPresenter(SyncDebugPresenter instance) {
      SyncDebugPresenter_MembersInjector.injectSetSyncRepository(instance, new SyncRepository());
      SyncDebugPresenter_MembersInjector.injectSetFileHelper(instance, getFileHelper());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private SyncDebugFragment injectSyncDebugFragment(SyncDebugFragment instance) {
      SyncDebugFragment_MembersInjector.injectPresenter(instance, getSyncDebugPresenter());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private SyncDebugPresenter getSyncDebugPresenter() {
      return injectSyncDebugPresenter(SyncDebugPresenter_Factory.newInstance());
    }
  }

  /**
   * Subcomponent for DsrlSettingsFragment.
   */
  private final class DsrlSettingsFragmentSubcomponentImpl implements AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent {
    private DsrlSettingsFragmentSubcomponentImpl(DsrlSettingsFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(DsrlSettingsFragment fragment) {
      injectDsrlSettingsFragment(fragment);
    }

    /**
     * The SyncRepository is constructed here and is separate from the one inside the cached
     * deleter. The StatesObservable is new, and the equipment repository and deleter are cached.
     */
    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
      SettingsPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      SettingsPresenter_MembersInjector.injectSyncRepository(instance, new SyncRepository());
      SettingsPresenter_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      SettingsPresenter_MembersInjector.injectEquipmentDeleter(instance, provideDeleterProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private DsrlSettingsFragment injectDsrlSettingsFragment(DsrlSettingsFragment instance) {
      DsrlSettingsFragment_MembersInjector.injectPresenter(instance, getSettingsPresenter());
      return instance;
    }

    /**
     * New presenter per call.
     */
    private SettingsPresenter getSettingsPresenter() {
      return injectSettingsPresenter(SettingsPresenter_Factory.newInstance());
    }
  }

  /**
   * Subcomponent for SmartHookSettingsFragment. It has no presenter to build.
   */
  private final class SmartHookSettingsFragmentSubcomponentImpl implements AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent {
    private SmartHookSettingsFragmentSubcomponentImpl(SmartHookSettingsFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SmartHookSettingsFragment fragment) {
      injectSmartHookSettingsFragment(fragment);
    }

    /**
     * The cached repository and deleter go straight onto the fragment.
     */
    private SmartHookSettingsFragment injectSmartHookSettingsFragment(SmartHookSettingsFragment instance) {
      SmartHookSettingsFragment_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      SmartHookSettingsFragment_MembersInjector.injectEquipmentDeleter(instance, provideDeleterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SHHistoryUsageFragment.
   */
  private final class SHHistoryUsageFragmentSubcomponentImpl implements AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent {
    private SHHistoryUsageFragmentSubcomponentImpl(SHHistoryUsageFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SHHistoryUsageFragment fragment) {
      injectSHHistoryUsageFragment(fragment);
    }

    /**
     * The presenter comes from its no-argument constructor and receives nothing from the
     * component.
     */
    private SHHistoryUsageFragment injectSHHistoryUsageFragment(SHHistoryUsageFragment instance) {
      SHHistoryUsageFragment_MembersInjector.injectPresenter(instance, new SHUsagePresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for SHHistorySnapshotFragment.
   */
  private final class SHHistorySnapshotFragmentSubcomponentImpl implements AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent {
    private SHHistorySnapshotFragmentSubcomponentImpl(SHHistorySnapshotFragment fragment) {
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SHHistorySnapshotFragment fragment) {
      injectSHHistorySnapshotFragment(fragment);
    }

    /**
     * The presenter comes from its no-argument constructor, as on the usage history screen.
     */
    private SHHistorySnapshotFragment injectSHHistorySnapshotFragment(SHHistorySnapshotFragment instance) {
      SHHistorySnapshotFragment_MembersInjector.injectPresenter(instance, new SHSnapshotPresenter());
      return instance;
    }
  }


  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class SHHistorySnapshotFragmentSubcomponentFactory implements AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent create(SHHistorySnapshotFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SHHistorySnapshotFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for EquipmentsFragment, the one screen whose presenter is built by a constructor
   * taking nine arguments.
   */
  private final class EquipmentsFragmentSubcomponentImpl implements AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent {
    private EquipmentsFragmentSubcomponentImpl(EquipmentsFragment equipmentsFragment) {
      
    }

    /**
     * Constructs a new scan-and-validate use case over the cached scan repository and equipments
     * use case.
     */
    private BleScanAndValidateUC getBleScanAndValidateUC() {
      return new BleScanAndValidateUC(provideBleScanRepositoryProvider.get(), provideEquipmentsUtilProvider.get());
    }

    /**
     * Arguments follow MainScreenPresenter's constructor order: a new StatesObservable, a new
     * scan-and-validate use case, then seven cached objects (repository, connector, time syncer,
     * deleter, user profile, equipments use case, firmware update repository).
     */
    private MainScreenPresenter getMainScreenPresenter() {
      return new MainScreenPresenter(getStatesObservable(), getBleScanAndValidateUC(), provideEquipmentRepositoryProvider.get(), provideBleConnectorProvider.get(), provideTimeSyncerProvider.get(), provideDeleterProvider.get(), provideUserProfileProvider.get(), provideEquipmentsUtilProvider.get(), provideFirmwareUpdateRepositoryProvider.get());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(EquipmentsFragment equipmentsFragment) {
      injectEquipmentsFragment(equipmentsFragment);
    }

    /**
     * The BaseEquipmentsFragment member is set before the subclass presenter. getStatesObservable
     * runs twice in this injection, once here and once inside the presenter, so the fragment and
     * presenter hold different StatesObservable objects.
     */
    private EquipmentsFragment injectEquipmentsFragment(EquipmentsFragment instance) {
      BaseEquipmentsFragment_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      EquipmentsFragment_MembersInjector.injectPresenter(instance, getMainScreenPresenter());
      return instance;
    }
  }

  /**
   * Factory for the equipments subcomponent.
   */
  private final class EquipmentsFragmentSubcomponentFactory implements AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent create(EquipmentsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EquipmentsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for SelectTypeFragment.
   */
  private final class SelectTypeFragmentSubcomponentImpl implements AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent {
    private SelectTypeFragmentSubcomponentImpl(SelectTypeFragment selectTypeFragment) {
      
    }

    /**
     * Constructs the presenter directly with the cached login repository and user profile.
     */
    private SelectTypePresenter getSelectTypePresenter() {
      return new SelectTypePresenter(provideLoginRepositoryProvider.get(), provideUserProfileProvider.get());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SelectTypeFragment selectTypeFragment) {
      injectSelectTypeFragment(selectTypeFragment);
    }

    /**
     * The presenter first, then the cached preferences.
     */
    private SelectTypeFragment injectSelectTypeFragment(SelectTypeFragment instance) {
      SelectTypeFragment_MembersInjector.injectPresenter(instance, getSelectTypePresenter());
      SelectTypeFragment_MembersInjector.injectPreferences(instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the select-type subcomponent.
   */
  private final class SelectTypeFragmentSubcomponentFactory implements AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent create(SelectTypeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectTypeFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PeltorActivity.
   */
  private final class PeltorActivitySubcomponentImpl implements AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent {
    private PeltorActivitySubcomponentImpl(PeltorActivity peltorActivity) {
      
    }

    /**
     * New presenter per call.
     */
    private PeltorPresenter getPeltorPresenter() {
      return injectPeltorPresenter(PeltorPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(PeltorActivity peltorActivity) {
      injectPeltorActivity(peltorActivity);
    }

    /**
     * Preferences, the cached repository and a new StatesObservable.
     */
    private PeltorPresenter injectPeltorPresenter(PeltorPresenter instance) {
      PeltorPresenter_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      PeltorPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      PeltorPresenter_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      return instance;
    }

    /**
     * The base activity's login repository is set first. The presenter and the activity then each
     * receive their own StatesObservable, and the navigation helper comes from the module through
     * the outer component's field.
     */
    private PeltorActivity injectPeltorActivity(PeltorActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      PeltorActivity_MembersInjector.injectPresenter(instance, getPeltorPresenter());
      PeltorActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      PeltorActivity_MembersInjector.injectNavigationHelper(instance, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(DaggerApplicationComponent.this.navigationModule));
      return instance;
    }
  }

  /**
   * Factory for the Peltor activity subcomponent.
   */
  private final class PeltorActivitySubcomponentFactory implements AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent.Factory {
    /**
     * Null-checks the activity and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent create(PeltorActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PeltorActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for SpeedglasActivity.
   */
  private final class SpeedglasActivitySubcomponentImpl implements AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent {
    private SpeedglasActivitySubcomponentImpl(SpeedglasActivity speedglasActivity) {
      
    }

    /**
     * New presenter per call.
     */
    private SpeedglasPresenter getSpeedglasPresenter() {
      return injectSpeedglasPresenter(SpeedglasPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SpeedglasActivity speedglasActivity) {
      injectSpeedglasActivity(speedglasActivity);
    }

    /**
     * The cached repository and BLE connector, through SpeedglasPresenter's own injector.
     */
    private SpeedglasPresenter injectSpeedglasPresenter(SpeedglasPresenter instance) {
      SpeedglasPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      SpeedglasPresenter_MembersInjector.injectBleConnector(instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Base member first, then a new StatesObservable and the presenter. No navigation helper is
     * set, unlike the Peltor and SmartHook activities.
     */
    private SpeedglasActivity injectSpeedglasActivity(SpeedglasActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      SpeedglasActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      SpeedglasActivity_MembersInjector.injectPresenter(instance, getSpeedglasPresenter());
      return instance;
    }
  }

  /**
   * Factory for the Speedglas activity subcomponent.
   */
  private final class SpeedglasActivitySubcomponentFactory implements AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent.Factory {
    /**
     * Null-checks the activity and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent create(SpeedglasActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SpeedglasActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for SmartHookActivity. It has no presenter to build.
   */
  private final class SmartHookActivitySubcomponentImpl implements AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent {
    private SmartHookActivitySubcomponentImpl(SmartHookActivity smartHookActivity) {
      
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(SmartHookActivity smartHookActivity) {
      injectSmartHookActivity(smartHookActivity);
    }

    /**
     * Login repository, a new StatesObservable and a navigation helper from the module.
     */
    private SmartHookActivity injectSmartHookActivity(SmartHookActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      SmartHookActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      SmartHookActivity_MembersInjector.injectNavigationHelper(instance, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(DaggerApplicationComponent.this.navigationModule));
      return instance;
    }
  }

  /**
   * Factory for the SmartHook activity subcomponent.
   */
  private final class SmartHookActivitySubcomponentFactory implements AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent.Factory {
    /**
     * Null-checks the activity and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent create(SmartHookActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SmartHookActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for EquipmentActivity.
   */
  private final class EquipmentActivitySubcomponentImpl implements AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent {
    private EquipmentActivitySubcomponentImpl(EquipmentActivity equipmentActivity) {
      
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(EquipmentActivity equipmentActivity) {
      injectEquipmentActivity(equipmentActivity);
    }

    /**
     * Base member, then a new StatesObservable, the cached equipment repository and a navigation
     * helper.
     */
    private EquipmentActivity injectEquipmentActivity(EquipmentActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      EquipmentActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      EquipmentActivity_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      EquipmentActivity_MembersInjector.injectNavigationHelper(instance, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(DaggerApplicationComponent.this.navigationModule));
      return instance;
    }
  }

  /**
   * Factory for the equipment activity subcomponent.
   */
  private final class EquipmentActivitySubcomponentFactory implements AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent.Factory {
    /**
     * Null-checks the activity and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent create(EquipmentActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EquipmentActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for UsageGraphFragment.
   */
  private final class UsageGraphFragmentSubcomponentImpl implements AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent {
    private UsageGraphFragmentSubcomponentImpl(UsageGraphFragment usageGraphFragment) {
      
    }

    /**
     * New presenter per call.
     */
    private UsageGraphPresenter getUsageGraphPresenter() {
      return injectUsageGraphPresenter(UsageGraphPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(UsageGraphFragment usageGraphFragment) {
      injectUsageGraphFragment(usageGraphFragment);
    }

    /**
     * Only the cached preferences.
     */
    private UsageGraphPresenter injectUsageGraphPresenter(UsageGraphPresenter instance) {
      UsageGraphPresenter_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private UsageGraphFragment injectUsageGraphFragment(UsageGraphFragment instance) {
      UsageGraphFragment_MembersInjector.injectPresenter(instance, getUsageGraphPresenter());
      return instance;
    }
  }

  /**
   * Factory for the usage graph subcomponent.
   */
  private final class UsageGraphFragmentSubcomponentFactory implements AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent create(UsageGraphFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UsageGraphFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for UsageFragment.
   */
  private final class UsageFragmentSubcomponentImpl implements AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent {
    private UsageFragmentSubcomponentImpl(UsageFragment usageFragment) {
      
    }

    /**
     * New presenter per call.
     */
    private UsagePresenter getUsagePresenter() {
      return injectUsagePresenter(UsagePresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(UsageFragment usageFragment) {
      injectUsageFragment(usageFragment);
    }

    /**
     * The cached preferences and equipment repository.
     */
    private UsagePresenter injectUsagePresenter(UsagePresenter instance) {
      UsagePresenter_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      UsagePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    /**
     * The presenter, then the same cached preferences object the presenter holds.
     */
    private UsageFragment injectUsageFragment(UsageFragment instance) {
      UsageFragment_MembersInjector.injectPresenter(instance, getUsagePresenter());
      UsageFragment_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the usage subcomponent.
   */
  private final class UsageFragmentSubcomponentFactory implements AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent create(UsageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UsageFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for EquipmentDetailFragment.
   */
  private final class EquipmentDetailFragmentSubcomponentImpl implements AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent {
    private EquipmentDetailFragmentSubcomponentImpl(EquipmentDetailFragment equipmentDetailFragment) {
      
    }

    /**
     * New presenter per call.
     */
    private EquipmentDetailPresenter getEquipmentDetailPresenter() {
      return injectEquipmentDetailPresenter(EquipmentDetailPresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(EquipmentDetailFragment equipmentDetailFragment) {
      injectEquipmentDetailFragment(equipmentDetailFragment);
    }

    /**
     * Only the cached equipment repository.
     */
    private EquipmentDetailPresenter injectEquipmentDetailPresenter(EquipmentDetailPresenter instance) {
      EquipmentDetailPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets only the fragment's presenter.
     */
    private EquipmentDetailFragment injectEquipmentDetailFragment(EquipmentDetailFragment instance) {
      EquipmentDetailFragment_MembersInjector.injectPresenter(instance, getEquipmentDetailPresenter());
      return instance;
    }
  }

  /**
   * Factory for the equipment detail subcomponent.
   */
  private final class EquipmentDetailFragmentSubcomponentFactory implements AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent.Factory {
    /**
     * Null-checks the fragment and returns a new subcomponent.
     */
    @Override
    public AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent create(EquipmentDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EquipmentDetailFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Cached BLE scan repository; read by the connector factory and each scan-and-validate use case.
   */
  private Provider<IBleScanRepository> provideBleScanRepositoryProvider;


  /**
   * Cached Gson; see its assignment in initialize for the readers.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Collects the Application and builds the component. It is static and holds no outer reference,
   * because it exists before any component does.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    /**
     * Null until application() is called; build() checks it.
     */
    private Application application;

    /**
     * Rejects null immediately with NullPointerException and returns this builder for chaining.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Builds a complete, independent component: calling it twice yields two graphs with separate
     * cached singletons over the same Application.
     */
    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application() was never called, before any module is
      // created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // All eighteen modules are created here with their no-argument constructors, so callers
      // cannot substitute module instances through this builder.
      return new DaggerApplicationComponent(new NavigationModule(), new APIServiceModule(), new LocationUtilModule(), new HelpersModule(), new DataSourceModule(), new RepositoryModule(), new BluetoothModule(), new GeneralUseCasesModule(), new DSRLUCModule(), new SpeedglasUCModule(), new CoreUserProfileModule(), new CoreDataSourceModule(), new CoreNetworkModule(), new CoreAppStateModule(), new CoreStorageModule(), new CoreAPIServiceModule(), new CoreHelpersModule(), new CoreRepositoryModule(), application);
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class TermsFragmentSubcomponentFactory implements AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent create(TermsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TermsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for TermsFragment.
   */
  private final class TermsFragmentSubcomponentImpl implements AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent {
    private TermsFragmentSubcomponentImpl(TermsFragment fragment) {

    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(TermsFragment fragment) {
      injectTermsFragment(fragment);
    }

    /**
     * Only the cached preferences.
     */
    private TermsFragment injectTermsFragment(TermsFragment fragment) {
      TermsFragment_MembersInjector.injectPreferences(fragment, providePreferenceDataSourceProvider.get());
      return fragment;
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class AuthFragmentSubcomponentFactory implements AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent create(AuthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AuthFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for AuthFragment, whose presenter is the only one here that combines constructor
   * arguments with member injection.
   */
  private final class AuthFragmentSubcomponentImpl implements AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent {
    /**
     * Constructor arguments: the cached login repository, the device id and device name from the
     * core helpers module, and the cached Gson. Member injection then runs on the result.
     */
    private AuthPresenter getAuthPresenter() {
      return injectAuthPresenter(AuthPresenter_Factory.newInstance(provideLoginRepositoryProvider.get(), getDeviceIdString(), CoreHelpersModule_ProvideDeviceNameFactory.provideDeviceName(coreHelpersModule), provideGsonProvider.get()));
    }

    private AuthFragmentSubcomponentImpl(AuthFragment fragment) {

    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(AuthFragment fragment) {
      injectAuthFragment(fragment);
    }

    /**
     * After construction, sets the cached app state controller and preferences, a new
     * StatesObservable and the cached user profile.
     */
    private AuthPresenter injectAuthPresenter(AuthPresenter presenter) {
      AuthPresenter_MembersInjector.injectAppStateController(presenter, provideAppStateControllerProvider.get());
      AuthPresenter_MembersInjector.injectPreferenceDataSource(presenter, providePreferenceDataSourceProvider.get());
      AuthPresenter_MembersInjector.injectStatesObservable(presenter, getStatesObservable());
      AuthPresenter_MembersInjector.injectUserProfileUC(presenter, provideUserProfileProvider.get());
      return presenter;
    }

    /**
     * Sets only the fragment's presenter, built on each call.
     */
    private AuthFragment injectAuthFragment(AuthFragment fragment) {
      AuthFragment_MembersInjector.injectPresenter(fragment, getAuthPresenter());
      return fragment;
    }
  }

  /**
   * Null-checks the dialog and returns a new subcomponent.
   */
  private final class ConnectionAvailableDialogSubcomponentFactory implements AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent.Factory {
    @Override
    public AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent create(ConnectionAvailableDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ConnectionAvailableDialogSubcomponentImpl(dialog);
    }
  }

  /**
   * Subcomponent for ConnectionAvailableDialog.
   */
  private final class ConnectionAvailableDialogSubcomponentImpl implements AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent {
    private ConnectionAvailableDialogSubcomponentImpl(ConnectionAvailableDialog dialog) {

    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(ConnectionAvailableDialog dialog) {
      injectConnectionAvailableDialog(dialog);
    }

    /**
     * Only the cached AppStateController, the same one the HTTP client and login repositories
     * hold.
     */
    private ConnectionAvailableDialog injectConnectionAvailableDialog(
        ConnectionAvailableDialog dialog) {
      ConnectionAvailableDialog_MembersInjector.injectAppStateController(dialog, provideAppStateControllerProvider.get());
      return dialog;
    }
  }

  /**
   * Null-checks the activity and returns a new subcomponent.
   */
  private final class StartActivitySubcomponentFactory implements AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent create(StartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for StartActivity.
   */
  private final class StartActivitySubcomponentImpl implements AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent {
    private StartActivitySubcomponentImpl(StartActivity activity) {

    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    /**
     * The cached login repository, a navigation helper from the module and the cached user
     * profile, with no presenter.
     */
    private StartActivity injectStartActivity(StartActivity activity) {
      StartActivity_MembersInjector.injectLoginRepository(activity, provideLoginRepositoryProvider.get());
      StartActivity_MembersInjector.injectNavigationHelper(activity, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(navigationModule));
      StartActivity_MembersInjector.injectUserProfileUC(activity, provideUserProfileProvider.get());
      return activity;
    }
  }

  /**
   * Null-checks the fragment and returns a new subcomponent.
   */
  private final class WelcomeChoiceFragmentSubcomponentFactory implements AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent create(
        WelcomeChoiceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WelcomeChoiceFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for WelcomeChoiceFragment.
   */
  private final class WelcomeChoiceFragmentSubcomponentImpl implements AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent {
    private WelcomeChoiceFragmentSubcomponentImpl(WelcomeChoiceFragment fragment) {

    }

    /**
     * Constructs a new scan-and-validate use case, in the same way as the equipments subcomponent.
     */
    private BleScanAndValidateUC getBleScanAndValidateUC() {
      return new BleScanAndValidateUC(provideBleScanRepositoryProvider.get(), provideEquipmentsUtilProvider.get());
    }

    /**
     * Constructs the presenter with only that new use case.
     */
    private WelcomeChoicePresenter getWelcomeChoicePresenter() {
      return new WelcomeChoicePresenter(getBleScanAndValidateUC());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(WelcomeChoiceFragment fragment) {
      injectWelcomeChoiceFragment(fragment);
    }

    /**
     * Sets only the fragment's presenter.
     */
    private WelcomeChoiceFragment injectWelcomeChoiceFragment(WelcomeChoiceFragment fragment) {
      WelcomeChoiceFragment_MembersInjector.injectPresenter(fragment, getWelcomeChoicePresenter());
      return fragment;
    }
  }

  /**
   * Null-checks the activity and returns a new subcomponent.
   */
  private final class WelcomeChoiceActivitySubcomponentFactory implements AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent create(
        WelcomeChoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WelcomeChoiceActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for WelcomeChoiceActivity.
   */
  private final class WelcomeChoiceActivitySubcomponentImpl implements AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent {
    private WelcomeChoiceActivitySubcomponentImpl(WelcomeChoiceActivity activity) {

    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(WelcomeChoiceActivity activity) {
      injectWelcomeChoiceActivity(activity);
    }

    /**
     * Only the cached preferences.
     */
    private WelcomeChoiceActivity injectWelcomeChoiceActivity(WelcomeChoiceActivity activity) {
      WelcomeChoiceActivity_MembersInjector.injectPreferences(activity, providePreferenceDataSourceProvider.get());
      return activity;
    }
  }

  /**
   * Null-checks the receiver and returns a new subcomponent.
   */
  private final class LocationStateReceiverSubcomponentFactory implements CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent.Factory {
    @Override
    public CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent create(
        LocationStateReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new LocationStateReceiverSubcomponentImpl(receiver);
    }
  }

  /**
   * Subcomponent for LocationStateReceiver.
   */
  private final class LocationStateReceiverSubcomponentImpl implements CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent {
    private LocationStateReceiverSubcomponentImpl(LocationStateReceiver receiver) {

    }

    /**
     * Entry point from the BroadcastReceiver dispatching injector.
     */
    @Override
    public void inject(LocationStateReceiver receiver) {
      injectLocationStateReceiver(receiver);
    }

    /**
     * Each injection sets a new StatesObservable.
     */
    private LocationStateReceiver injectLocationStateReceiver(LocationStateReceiver receiver) {
      LocationStateReceiver_MembersInjector.injectStatesObservable(receiver, getStatesObservable());
      return receiver;
    }
  }

  /**
   * Null-checks the receiver and returns a new subcomponent.
   */
  private final class ConnectivityReceiverSubcomponentFactory implements CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent.Factory {
    @Override
    public CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent create(
        ConnectivityReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new ConnectivityReceiverSubcomponentImpl(receiver);
    }
  }

  /**
   * Subcomponent for ConnectivityReceiver.
   */
  private final class ConnectivityReceiverSubcomponentImpl implements CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent {
    private ConnectivityReceiverSubcomponentImpl(ConnectivityReceiver receiver) {

    }

    /**
     * Entry point from the BroadcastReceiver dispatching injector.
     */
    @Override
    public void inject(ConnectivityReceiver receiver) {
      injectConnectivityReceiver(receiver);
    }

    /**
     * Each injection sets a new StatesObservable.
     */
    private ConnectivityReceiver injectConnectivityReceiver(ConnectivityReceiver receiver) {
      ConnectivityReceiver_MembersInjector.injectStatesObservable(receiver, getStatesObservable());
      return receiver;
    }
  }

  /**
   * Null-checks the receiver and returns a new subcomponent.
   */
  private final class BluetoothStateReceiverSubcomponentFactory implements CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent.Factory {
    @Override
    public CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent create(
        BluetoothStateReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new BluetoothStateReceiverSubcomponentImpl(receiver);
    }
  }

  /**
   * Subcomponent for BluetoothStateReceiver.
   */
  private final class BluetoothStateReceiverSubcomponentImpl implements CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent {
    private BluetoothStateReceiverSubcomponentImpl(BluetoothStateReceiver receiver) {

    }

    /**
     * Entry point from the BroadcastReceiver dispatching injector.
     */
    @Override
    public void inject(BluetoothStateReceiver receiver) {
      injectBluetoothStateReceiver(receiver);
    }

    /**
     * Each injection sets a new StatesObservable, so the three receivers never share one through
     * this path.
     */
    private BluetoothStateReceiver injectBluetoothStateReceiver(BluetoothStateReceiver receiver) {
      BluetoothStateReceiver_MembersInjector.injectStatesObservable(receiver, getStatesObservable());
      return receiver;
    }
  }

  /**
   * Null-checks the activity and returns a new subcomponent.
   */
  private final class ProfileActivitySubcomponentFactory implements CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent.Factory {
    @Override
    public CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent create(
        ProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent for ProfileActivity.
   */
  private final class ProfileActivitySubcomponentImpl implements CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent {
    private ProfileActivitySubcomponentImpl(ProfileActivity activity) {

    }

    /**
     * New presenter per call through the no-argument factory method.
     */
    private ProfilePresenter getProfilePresenter() {
      return injectProfilePresenter(ProfilePresenter_Factory.newInstance());
    }

    /**
     * Entry point from the dispatching injector.
     */
    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    /**
     * The login repository is newly built by getLoginRepository; the user profile use case is the
     * cached one.
     */
    private ProfilePresenter injectProfilePresenter(ProfilePresenter presenter) {
      ProfilePresenter_MembersInjector.injectLoginRepository(presenter, getLoginRepository());
      ProfilePresenter_MembersInjector.injectUserProfileUC(presenter, provideUserProfileProvider.get());
      return presenter;
    }

    /**
     * Sets only the presenter; no BaseActivity member is set for this activity here.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity activity) {
      ProfileActivity_MembersInjector.injectPresenter(activity, getProfilePresenter());
      return activity;
    }
  }
}
