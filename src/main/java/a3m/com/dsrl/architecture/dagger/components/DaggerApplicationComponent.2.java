package a3m.com.dsrl.architecture.dagger.components;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule_ProvideFileHelperFactory;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule_ProvideIotHubHelperFactory;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule_ProvideNavigationHelperFactory;
import a3m.com.dsrl.iot.IotHubHelper;
import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog;
import a3m.com.dsrl.ui.debug.SyncDebugFragment;
import a3m.com.dsrl.ui.equipment.EquipmentActivity;
import a3m.com.dsrl.ui.equipment.EquipmentsFragment;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment;
import a3m.com.dsrl.ui.equipment.connect.ConnectEquipmentFragment;
import a3m.com.dsrl.ui.equipment.connect.FoundFragment;
import a3m.com.dsrl.ui.equipment.connect.LookingBLEDevicesFragment;
import a3m.com.dsrl.ui.equipment.connect.NFCActivity;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionActivity;
import a3m.com.dsrl.ui.equipment.details.EquipmentDetailFragment;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertsFragment;
import a3m.com.dsrl.ui.equipment.peltor.general.PeltorSoundGeneralFragment;
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorNewFavoriteFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioFragment;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectFragment;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetoneFragment;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundFragment;
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeFragment;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSettingsFragment;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportFragment;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistorySnapshotFragment;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistoryUsageFragment;
import a3m.com.dsrl.ui.equipment.smarthook.overview.SmartHookOverviewFragment;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasFragment;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventFragment;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewFragment;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsFragment;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsFragment;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectFragment;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsFragment;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportFragment;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsageFragment;
import a3m.com.dsrl.ui.equipment.usage.DetailedUsageActivity;
import a3m.com.dsrl.ui.equipment.usage.RangeActivity;
import a3m.com.dsrl.ui.equipment.usage.UsageFragment;
import a3m.com.dsrl.ui.equipment.usage.UsageGraphFragment;
import a3m.com.dsrl.ui.login.AuthFragment;
import a3m.com.dsrl.ui.login.StartActivity;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.settings.DsrlSettingsFragment;
import a3m.com.dsrl.ui.terms.TermsFragment;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceFragment;
import a3m.com.dsrl.utils.FileHelper;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import com.quaranix.csce.core.architecture.broadcast.BluetoothStateReceiver;
import com.quaranix.csce.core.architecture.broadcast.ConnectivityReceiver;
import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_BluetoothStateReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_ConnectivityReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_LocationReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule_ProvideDeviceIdFactory;
import com.quaranix.csce.core.architecture.repository.LoginRepository;
import com.quaranix.csce.core.architecture.repository.LoginRepository_Factory;
import com.quaranix.csce.core.architecture.state.StatesObservable;
import com.quaranix.csce.core.ui.profile.ProfileActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Application-wide component. Each private accessor below builds a fresh object on every call;
 * only the Provider fields it reads carry state between calls.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each Provider in this run of fields yields the factory for one class's subcomponent. A field
   * does nothing until it is put into the class map below.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent.Factory>
      authFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent.Factory>
      equipmentDetailFragmentSubcomponentFactoryProvider;

  /**
   * The module method is named AddLookingBLEDevicesFragment, but the map key that uses this
   * factory is LookingBLEDevicesFragment.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent.Factory>
      lookingBLEDevicesFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorAlertsFragmentInjector.PeltorAlertsFragmentSubcomponent.Factory>
      peltorAlertsFragmentSubcomponentFactoryProvider;

  /**
   * The module method is named SettingsFragmentInjector, yet it supplies the subcomponent for
   * DsrlSettingsFragment, and that class is the map key.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent.Factory>
      dsrlSettingsFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent.Factory>
      addEquipmentFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent.Factory>
      equipmentsFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorFavoritesFragmentInjector.PeltorFavoritesFragmentSubcomponent.Factory>
      peltorFavoritesFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent.Factory>
      peltorRadioFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_NFCActivity.NFCActivitySubcomponent.Factory>
      nFCActivitySubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent.Factory>
      connectSpeedglasFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorNewFavoriteFragmentInjector.PeltorNewFavoriteFragmentSubcomponent.Factory>
      peltorNewFavoriteFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorOverviewFragmentInjector.PeltorOverviewFragmentSubcomponent.Factory>
      peltorOverviewFragmentSubcomponentFactoryProvider;

  /**
   * The module method is named AuthNeedActivityInjector, but this factory serves
   * ConnectionAvailableDialog, the map key it is stored under.
   */
  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent.Factory>
      connectionAvailableDialogSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent.Factory>
      peltorActivitySubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorReconnectFragmentInjector.PeltorReconnectFragmentSubcomponent.Factory>
      peltorReconnectFragmentSubcomponentFactoryProvider;

  private Provider<CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent.Factory>
      bluetoothStateReceiverSubcomponentFactoryProvider;

  private Provider<CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent.Factory>
      connectivityReceiverSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent.Factory>
      foundFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent.Factory>
      countrySelectionActivitySubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSettingsFragmentInjector.PeltorSettingsFragmentSubcomponent.Factory>
      peltorSettingsFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent.Factory>
      connectEquipmentFragmentSubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent.Factory>
      detailedUsageActivitySubcomponentFactoryProvider;

  private Provider<a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent.Factory>
      equipmentActivitySubcomponentFactoryProvider;

  /**
   * The module method is named LocationReceiverInjector; the class it injects, and its map key, is
   * LocationStateReceiver.
   */
  private Provider<CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent.Factory>
      locationStateReceiverSubcomponentFactoryProvider;

  // One map binds every injectable class to its subcomponent factory; all dispatching injectors share it.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // 57 is the exact number of put calls in this chain. Keep it in step when a binding is added
    // or removed. Adding a put for a class already in the map leaves one entry, because the later
    // put replaces the earlier. The raw (Provider) casts are needed because Java generics are
    // invariant: a Provider of a concrete subcomponent Factory is not a
    // Provider<AndroidInjector.Factory<?>>. The casts are unchecked, so the compiler does not
    // confirm that a field fits its key.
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
   * Every dispatching injector gets the complete map. So the Activity injector also holds
   * fragment, receiver and service entries. This does no harm, because lookup uses the concrete
   * class of the instance being injected. A class missing from the map makes inject throw
   * IllegalArgumentException. Each call rebuilds the map. The second argument is the string-keyed
   * map, and it is always empty here, so only class keys ever match.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * No ContentProvider class appears in the map. This injector can therefore match nothing, and
   * any inject call on it throws.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * This is the injector for support-library fragments, separate from the framework Fragment
   * injector above. Both receive the same map, so a fragment class resolves whichever Fragment
   * base it extends.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * This component does not cache the result. Each call goes back to the module with the same
   * application instance.
   */
  private FileHelper getFileHelper() {
    return HelpersModule_ProvideFileHelperFactory.provideFileHelper(helpersModule, application);
  }

  /**
   * Every argument is fetched at call time. Each call also invokes getFileHelper again, so the
   * helper receives whatever the module returns for that call. Arguments are evaluated left to
   * right, so the equipment datasource provider is read first and the file helper last.
   */
  private IotHubHelper getIotHubHelper() {
    return HelpersModule_ProvideIotHubHelperFactory.provideIotHubHelper(helpersModule, provideEquipmentDatasourceProvider.get(), provideConfigRepositoryProvider.get(), provideLocationRepositoryProvider.get(), provideGsonProvider.get(), getFileHelper());
  }

  /**
   * A new StatesObservable is constructed on every call, and nothing here shares it between
   * callers. The navigation helper also comes straight from the module each time, not through a
   * Provider field.
   */
  private StatesObservable getStatesObservable() {
    return new StatesObservable(application, provideLoginRepositoryProvider.get(), NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(navigationModule), provideUserProfileProvider.get());
  }

  /**
   * The device id is recomputed from the module and the application on every call; this component
   * keeps no copy.
   */
  private String getDeviceIdString() {
    return CoreHelpersModule_ProvideDeviceIdFactory.provideDeviceId(coreHelpersModule, application);
  }

  /**
   * newInstance takes no arguments. Anything else the repository needs must come through
   * injectLoginRepository, which runs before the instance is returned. If that step were skipped,
   * callers would get a repository that injectLoginRepository never touched. Each call yields a
   * separate instance.
   */
  private LoginRepository getLoginRepository() {
    return injectLoginRepository(LoginRepository_Factory.newInstance());
  }
}
