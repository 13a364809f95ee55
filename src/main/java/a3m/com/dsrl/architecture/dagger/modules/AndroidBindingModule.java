/*
 * Registers the activities, fragments and other classes below for dagger.android members
 * injection. Each @ContributesAndroidInjector method makes Dagger create a subcomponent for the
 * returned type and bind that subcomponent's factory into the AndroidInjector.Factory map, keyed
 * by the returned class. When an object asks to be injected, the dispatching injector looks up its
 * class and runs the matching factory on that object. Modules named in an annotation go only into
 * that one subcomponent, and every subcomponent also sees all bindings of the application
 * component that installs this module.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService;
import a3m.com.dsrl.architecture.dagger.modules.screens.AuthModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.ConnectSpeedglasModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.CountrySelectionModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.EquipmentDetailsModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.EquipmentGraphModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.EquipmentListModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.EquipmentUsageModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorActivityModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorAlertsModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorFavoritesModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorNewFavoriteModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorOverviewModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorRadioModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorReconnectModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorSettingsModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorSidetoneModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorSoundGeneralModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorSurroundModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SHOverviewModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SHSnapshotModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SHSupportModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SHUsageModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SelectTypeModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SettingsModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasActivityModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasCreateEventModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasEditProjectsModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasOverviewModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasProjectSessionsModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasReconnectModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasServiceModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasSettingsModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasSupportModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasUsageModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.SyncDebugModule;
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

import com.quaranix.csce.core.architecture.dagger.module.presenters.CoreNavigationDrawerModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class AndroidBindingModule {

  /**
   * No modules are listed, so the FoundFragment subcomponent sees the application bindings plus
   * the fragment instance itself, which every subcomponent binds when it is created.
   */
  @ContributesAndroidInjector
  abstract FoundFragment foundFragment();

  /**
   * The map key comes from the return type, not the method name; the method name only decides the
   * name of the nested module class for this entry,
   * AndroidBindingModule_AddEquipmentFragmentInjector.
   */
  @ContributesAndroidInjector
  abstract AddEquipmentFragment addEquipmentFragmentInjector();

  /**
   * Registers LookingBLEDevicesFragment even though the method name begins with add; its entry
   * lives in AndroidBindingModule_AddLookingBLEDevicesFragment.
   */
  @ContributesAndroidInjector
  abstract LookingBLEDevicesFragment addLookingBLEDevicesFragment();

  /**
   * The method and the returned class share a name, which Java allows because methods and types
   * live in separate namespaces; only the return type forms the key.
   */
  @ContributesAndroidInjector
  abstract NFCActivity NFCActivity();

  /**
   * AuthModule also appears in the application component's module list, so its bindings are
   * available at both levels as well as in this fragment's subcomponent.
   */
  @ContributesAndroidInjector(
      modules = AuthModule.class
  )
  abstract AuthFragment authFragmentInjector();

  /**
   * Despite the method name, this registers ConnectionAvailableDialog; without such an entry,
   * injecting the dialog through dagger.android fails at runtime because no factory is mapped to
   * its class.
   */
  @ContributesAndroidInjector
  abstract ConnectionAvailableDialog authNeedActivityInjector();

  /**
   * CoreNavigationDrawerModule is installed only for MainActivity's subcomponent; no other entry
   * in this module lists it.
   */
  @ContributesAndroidInjector(modules = CoreNavigationDrawerModule.class)
  abstract MainActivity mainActivityInjector();

  /**
   * A new subcomponent is created on every injection, so unscoped objects from EquipmentListModule
   * are fresh for each EquipmentsFragment instance and are not shared with other screens.
   */
  @ContributesAndroidInjector(modules = EquipmentListModule.class)
  abstract EquipmentsFragment equipmentsFragmentInjector();

  /**
   * SettingsModule serves DsrlSettingsFragment even though the method is named
   * settingsFragmentInjector; only the return type counts.
   */
  @ContributesAndroidInjector(modules = SettingsModule.class)
  abstract DsrlSettingsFragment settingsFragmentInjector();

  /**
   * EquipmentActivity has no module of its own and takes only parent-level bindings.
   */
  @ContributesAndroidInjector
  abstract EquipmentActivity equipmentActivityInjector();

  /**
   * ConnectEquipmentFragment likewise has no module of its own.
   */
  @ContributesAndroidInjector
  abstract ConnectEquipmentFragment connectEquipmentFragmentInjector();

  /**
   * Because the subcomponent binds the fragment being injected, EquipmentDetailsModule may take
   * EquipmentDetailFragment as a dependency.
   */
  @ContributesAndroidInjector(
      modules = EquipmentDetailsModule.class
  )
  abstract EquipmentDetailFragment equipmentDetailFragmentInjector();

  /**
   * UsageFragment and UsageGraphFragment use separate modules, and sibling subcomponents cannot
   * see each other's bindings.
   */
  @ContributesAndroidInjector(
      modules = EquipmentUsageModule.class
  )
  abstract UsageFragment usageFragmentInjector();

  /**
   * EquipmentGraphModule is confined to UsageGraphFragment's subcomponent.
   */
  @ContributesAndroidInjector(
      modules = EquipmentGraphModule.class
  )
  abstract UsageGraphFragment usageGraphFragmentInjector();

  /**
   * RangeActivity has no screen module.
   */
  @ContributesAndroidInjector
  abstract RangeActivity rangeActivityInjector();

  /**
   * CountrySelectionModule applies to CountrySelectionActivity only.
   */
  @ContributesAndroidInjector(modules = CountrySelectionModule.class)
  abstract CountrySelectionActivity countrySelectionActivityInjector();

  /**
   * SelectTypeModule applies to SelectTypeFragment only.
   */
  @ContributesAndroidInjector(modules = SelectTypeModule.class)
  abstract SelectTypeFragment selectTypeFragment();

  //Peltor

  @ContributesAndroidInjector(modules = PeltorActivityModule.class)
  abstract PeltorActivity peltorActivityInjector();

  /**
   * Each fragment in this group has its own module, and all of them are siblings of the activity's
   * subcomponent, so PeltorActivityModule's bindings do not reach these fragments.
   */
  @ContributesAndroidInjector(modules = PeltorReconnectModule.class)
  abstract PeltorReconnectFragment peltorReconnectFragmentInjector();

  /**
   * The method name carries a doubled letter, but the key is still PeltorSoundGeneralFragment,
   * taken from the return type.
   */
  @ContributesAndroidInjector(modules = PeltorSoundGeneralModule.class)
  abstract PeltorSoundGeneralFragment peltorSSoundGeneralFragmentInjector();

  /**
   * PeltorSettingsModule, PeltorSurroundModule and PeltorAlertsModule below are each installed for
   * exactly one fragment.
   */
  @ContributesAndroidInjector(modules = PeltorSettingsModule.class)
  abstract PeltorSettingsFragment peltorSettingsFragmentInjector();

  @ContributesAndroidInjector(modules = PeltorSurroundModule.class)
  abstract PeltorSurroundFragment peltorSurroundFragmentInjector();

  @ContributesAndroidInjector(modules = PeltorAlertsModule.class)
  abstract PeltorAlertsFragment peltorAlertsFragmentInjector();

  @ContributesAndroidInjector(modules = PeltorOverviewModule.class)
  abstract PeltorOverviewFragment peltorOverviewFragmentInjector();

  /**
   * The radio, favorites and new-favorite fragments use three distinct modules, so anything they
   * share has to come from the application graph.
   */
  @ContributesAndroidInjector(modules = PeltorRadioModule.class)
  abstract PeltorRadioFragment peltorRadioFragmentInjector();

  @ContributesAndroidInjector(modules = PeltorFavoritesModule.class)
  abstract PeltorFavoritesFragment peltorFavoritesFragmentInjector();

  @ContributesAndroidInjector(modules = PeltorSidetoneModule.class)
  abstract PeltorSidetoneFragment peltorSidetoneFragmentInjector();

  @ContributesAndroidInjector(modules = PeltorNewFavoriteModule.class)
  abstract PeltorNewFavoriteFragment peltorNewFavoriteFragmentInjector();

  //Speedglas

  @ContributesAndroidInjector(modules = SpeedglasOverviewModule.class)
  abstract SpeedglasOverviewFragment speedglasOverviewFragmentInjector();

  /**
   * The connect fragment and the activity registered next are siblings with their own modules, so
   * the fragment cannot see SpeedglasActivityModule's bindings.
   */
  @ContributesAndroidInjector(modules = ConnectSpeedglasModule.class)
  abstract ConnectSpeedglasFragment connectSpeedglasFragmentInjector();

  @ContributesAndroidInjector(modules = SpeedglasActivityModule.class)
  abstract SpeedglasActivity speedGlassActivityInjector();

  @ContributesAndroidInjector(modules = SpeedglasReconnectModule.class)
  abstract SpeedglasReconnectFragment speedglasReconnectFragmentInjector();

  @ContributesAndroidInjector(modules = SpeedglasCreateEventModule.class)
  abstract SpeedglasCreateEventFragment speedglasCreateEventFragmentInjector();

  /**
   * The method and module names mention editing projects, while the registered class is
   * SpeedglasProjectsFragment.
   */
  @ContributesAndroidInjector(modules = SpeedglasEditProjectsModule.class)
  abstract SpeedglasProjectsFragment speedglasEditProjectsFragmentInjector();

  /**
   * SpeedglasProjectSessionsFragment uses a module separate from the projects fragment above.
   */
  @ContributesAndroidInjector(modules = SpeedglasProjectSessionsModule.class)
  abstract SpeedglasProjectSessionsFragment speedglasProjectSessionsFragmentInjector();

  @ContributesAndroidInjector(modules = SpeedglasUsageModule.class)
  abstract SpeedglasUsageFragment speedglasUsageFragmentInjector();

  @ContributesAndroidInjector(modules = SpeedglasSettingsModule.class)
  abstract SpeedglasSettingsFragment speedglasSettingsFragment();

  @ContributesAndroidInjector(modules = SpeedglasSupportModule.class)
  abstract SpeedglasSupportFragment speedglasSupportFragment();

  @ContributesAndroidInjector(modules = SpeedglasServiceModule.class)
  abstract SpeedglasServiceFragment speedglasServiceFragmentInjector();

  /**
   * SyncDebugFragment is registered here unconditionally, with SyncDebugModule as its screen
   * graph.
   */
  @ContributesAndroidInjector(modules = SyncDebugModule.class)
  abstract SyncDebugFragment syncDebugFragmentInjector();

  /**
   * The method name says login, but the registered class is StartActivity.
   */
  @ContributesAndroidInjector
  abstract StartActivity loginActivityInjector();

  /**
   * TermsFragment has no module of its own.
   */
  @ContributesAndroidInjector
  abstract TermsFragment termsFragmentInjector();

  /**
   * This service class also has an explicit inject method on the application component, so either
   * path can inject it with the same parent bindings.
   */
  @ContributesAndroidInjector
  abstract SpeedglasSecureConnectionService speedglasStateService();

  /**
   * Same arrangement for SmartHookService, which the application component can also inject
   * directly.
   */
  @ContributesAndroidInjector
  abstract SmartHookService smartHookService();

  /**
   * SHOverviewModule belongs to SmartHookOverviewFragment; the two history fragments below use
   * SHUsageModule and SHSnapshotModule.
   */
  @ContributesAndroidInjector(modules = SHOverviewModule.class)
  abstract SmartHookOverviewFragment smartHookOverviewFragmentInjector();

  @ContributesAndroidInjector(modules = SHUsageModule.class)
  abstract SHHistoryUsageFragment shHistoryUsageFragmentInjector();

  /**
   * The method name omits Snapshot, but the key is SHHistorySnapshotFragment.
   */
  @ContributesAndroidInjector(modules = SHSnapshotModule.class)
  abstract SHHistorySnapshotFragment shHistoryFragmentInjector();

  /**
   * SmartHookActivity and SmartHookSettingsFragment have no modules, unlike the other fragments in
   * this group.
   */
  @ContributesAndroidInjector
  abstract SmartHookActivity smarthookActivityInjector();

  @ContributesAndroidInjector
  abstract SmartHookSettingsFragment shSettingsFragmentInjector();

  /**
   * SHSupportModule is limited to SmartHookSupportFragment.
   */
  @ContributesAndroidInjector(modules = SHSupportModule.class)
  abstract SmartHookSupportFragment smartHookSupportFragmentInjector();

  /**
   * DetailedUsageActivity gets only application-level bindings.
   */
  @ContributesAndroidInjector
  abstract DetailedUsageActivity detailedUsageActivityInjector();

  /**
   * The welcome activity and its fragment are registered separately, and the fragment's
   * subcomponent is not a child of the activity's.
   */
  @ContributesAndroidInjector
  abstract WelcomeChoiceActivity welcomeChoiceActivityInjector();

  @ContributesAndroidInjector
  abstract WelcomeChoiceFragment welcomeChoiceFragmentInjector();
}
