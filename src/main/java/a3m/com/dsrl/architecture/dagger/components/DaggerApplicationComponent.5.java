package a3m.com.dsrl.architecture.dagger.components;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService_MembersInjector;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ICreateEventUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService_MembersInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_MainActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_NFCActivity;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SmartHookService;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasCreateEventFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasOverviewFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasReconnectFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasServiceFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasSettingsFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasStateService;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasSupportFragment;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule_ProvideNavigationHelperFactory;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.connect.NFCActivity;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventFragment;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewFragment;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectFragment;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServicePresenter;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServicePresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsFragment;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportFragment;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportPresenter_Factory;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.main.MainActivity_MembersInjector;
import android.app.Application;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.ui.base.BaseActivity_MembersInjector;
import com.quaranix.csce.core.ui.main.NavigationDrawerPresenter;
import com.quaranix.csce.core.ui.main.NavigationDrawerPresenter_Factory;
import com.quaranix.csce.core.ui.main.NavigationDrawerPresenter_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root injector for the app: it holds the app-wide providers, and each nested subcomponent injects
 * one activity, service or fragment type using them.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The same Application object is handed to every consumer, not rebuilt per injection.
   */
  private final Application application;

  /**
   * The navigation helper is produced from this module on each MainActivity injection and is not
   * cached in this class.
   */
  private final NavigationModule navigationModule;

  /**
   * These provider fields must be assigned before any subcomponent injects, or the get() calls
   * below throw a NullPointerException. Each injection calls get() again, and whether that returns
   * a shared or a new object depends on the provider.
   */
  private Provider<ILoginRepository> provideLoginRepositoryProvider;

  private Provider<IConfigRepository> provideConfigRepositoryProvider;

  private Provider<IUserProfileUC> provideUserProfileProvider;

  private Provider<IEquipmentRepository> provideEquipmentRepositoryProvider;

  private Provider<IBleConnectorUC> provideBleConnectorProvider;

  private Provider<IDeleteEquipmentUC> provideDeleterProvider;

  private Provider<ICreateEventUC> provideSaverProvider;

  /**
   * Builds one MainActivity subcomponent per activity instance.
   */
  private final class MainActivitySubcomponentFactory
      implements AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent create(MainActivity mainActivity) {
      // A null activity fails here with a NullPointerException before any subcomponent is created.
      Preconditions.checkNotNull(mainActivity);
      return new MainActivitySubcomponentImpl(mainActivity);
    }
  }

  /**
   * Inner, non-static class, so it can read the enclosing component's providers directly.
   */
  private final class MainActivitySubcomponentImpl
      implements AndroidBindingModule_MainActivityInjector.MainActivitySubcomponent {
    /**
     * The activity argument is not kept. Every binding below reads only the enclosing component's
     * fields.
     */
    private MainActivitySubcomponentImpl(MainActivity mainActivity) {

    }

    /**
     * Returns a new presenter on every call, so two activities never share a drawer presenter
     * created here.
     */
    private NavigationDrawerPresenter getNavigationDrawerPresenter() {
      return injectNavigationDrawerPresenter(NavigationDrawerPresenter_Factory.newInstance());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets all four dependencies before the presenter is returned, so the activity never receives
     * a partly filled presenter.
     */
    private NavigationDrawerPresenter injectNavigationDrawerPresenter(
        NavigationDrawerPresenter instance) {
      NavigationDrawerPresenter_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      NavigationDrawerPresenter_MembersInjector.injectRepository(instance, provideConfigRepositoryProvider.get());
      NavigationDrawerPresenter_MembersInjector.injectUserProfileUC(instance, provideUserProfileProvider.get());
      // Passes the component's Application directly rather than through a provider.
      NavigationDrawerPresenter_MembersInjector.injectApplication(instance, application);
      return instance;
    }

    /**
     * Sets the activity's fields and returns the same instance.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The BaseActivity member is set before MainActivity's own members. Keep this order if an
      // injected setter in the subclass relies on the base-class field.
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      // The presenter is fully injected before it is assigned to the activity.
      MainActivity_MembersInjector.injectPresenter(instance, getNavigationDrawerPresenter());
      MainActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      // Calls the module's provide method each time, so any caching belongs to NavigationModule,
      // not to this component.
      MainActivity_MembersInjector.injectNavigationHelper(instance, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(navigationModule));
      return instance;
    }
  }

  /**
   * Rejects a null service with a NullPointerException, then builds its subcomponent.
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
   * The subcomponent keeps no state of its own. Repeated inject calls reuse the outer providers.
   */
  private final class SpeedglasSecureConnectionServiceSubcomponentImpl
      implements AndroidBindingModule_SpeedglasStateService.SpeedglasSecureConnectionServiceSubcomponent {
    private SpeedglasSecureConnectionServiceSubcomponentImpl(SpeedglasSecureConnectionService speedglasSecureConnectionService) {

    }

    @Override
    public void inject(SpeedglasSecureConnectionService service) {
      injectSpeedglasSecureConnectionService(service);
    }

    /**
     * The repository is set before the BLE connector, and no presenter is involved.
     */
    private SpeedglasSecureConnectionService injectSpeedglasSecureConnectionService(
        SpeedglasSecureConnectionService instance) {
      SpeedglasSecureConnectionService_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      SpeedglasSecureConnectionService_MembersInjector.injectBleConnector(instance, provideBleConnectorProvider.get());
      return instance;
    }
  }

  private final class SmartHookServiceSubcomponentFactory
      implements AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent create(SmartHookService smartHookService) {

      Preconditions.checkNotNull(smartHookService);
      return new SmartHookServiceSubcomponentImpl(smartHookService);
    }
  }

  /**
   * SmartHookService receives only the equipment repository.
   */
  private final class SmartHookServiceSubcomponentImpl
      implements AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent {
    private SmartHookServiceSubcomponentImpl(SmartHookService smartHookService) {

    }

    @Override
    public void inject(SmartHookService service) {
      injectSmartHookService(service);
    }

    /**
     * A single field is set, from the same equipment repository provider the other subcomponents
     * use.
     */
    private SmartHookService injectSmartHookService(SmartHookService instance) {
      SmartHookService_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * A null activity fails at checkNotNull before the subcomponent exists.
   */
  private final class NFCActivitySubcomponentFactory
      implements AndroidBindingModule_NFCActivity.NFCActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_NFCActivity.NFCActivitySubcomponent create(NFCActivity nFCActivity) {

      Preconditions.checkNotNull(nFCActivity);
      return new NFCActivitySubcomponentImpl(nFCActivity);
    }
  }

  private final class NFCActivitySubcomponentImpl
      implements AndroidBindingModule_NFCActivity.NFCActivitySubcomponent {
    private NFCActivitySubcomponentImpl(NFCActivity nFCActivity) {

    }

    @Override
    public void inject(NFCActivity NFCActivity) {

    }
  }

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
   * Each fragment injection builds and injects its own create-event presenter.
   */
  private final class SpeedglasCreateEventFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasCreateEventFragmentInjector.SpeedglasCreateEventFragmentSubcomponent {
    private SpeedglasCreateEventFragmentSubcomponentImpl(
        SpeedglasCreateEventFragment speedglasCreateEventFragment) {

    }

    /**
     * The new presenter is fully injected before the fragment sees it. A later inject call
     * replaces it with another new instance.
     */
    private SpeedglasCreateEventPresenter getSpeedglasCreateEventPresenter() {
      return injectSpeedglasCreateEventPresenter(SpeedglasCreateEventPresenter_Factory.newInstance());
    }

    @Override
    public void inject(SpeedglasCreateEventFragment fragment) {
      injectSpeedglasCreateEventFragment(fragment);
    }

    /**
     * Sets the BLEConnectablePresenter base members first, then the create-event member. The other
     * presenters in this component follow the same base-first order.
     */
    private SpeedglasCreateEventPresenter injectSpeedglasCreateEventPresenter(
        SpeedglasCreateEventPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      // Only this presenter receives the event saver. The other fragments' presenters do not get
      // it.
      SpeedglasCreateEventPresenter_MembersInjector.injectEventSaver(instance, provideSaverProvider.get());
      return instance;
    }

    /**
     * The fragment's presenter field is its only injected member here.
     */
    private SpeedglasCreateEventFragment injectSpeedglasCreateEventFragment(
        SpeedglasCreateEventFragment instance) {
      SpeedglasCreateEventFragment_MembersInjector.injectPresenter(instance, getSpeedglasCreateEventPresenter());
      return instance;
    }
  }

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
   * Same structure as the other fragment subcomponents: a fresh presenter with only the two
   * base-class BLE dependencies.
   */
  private final class SpeedglasSupportFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent {
    private SpeedglasSupportFragmentSubcomponentImpl(
        SpeedglasSupportFragment speedglasSupportFragment) {

    }

    /**
     * A new presenter is created per call, so presenter state is never shared between fragment
     * instances through this path.
     */
    private SpeedglasSupportPresenter getSpeedglasSupportPresenter() {
      return injectSpeedglasSupportPresenter(SpeedglasSupportPresenter_Factory.newInstance());
    }

    @Override
    public void inject(SpeedglasSupportFragment fragment) {
      injectSpeedglasSupportFragment(fragment);
    }

    private SpeedglasSupportPresenter injectSpeedglasSupportPresenter(
        SpeedglasSupportPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      return instance;
    }

    private SpeedglasSupportFragment injectSpeedglasSupportFragment(
        SpeedglasSupportFragment instance) {
      SpeedglasSupportFragment_MembersInjector.injectPresenter(instance, getSpeedglasSupportPresenter());
      return instance;
    }
  }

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
   * The settings presenter is the only one that also receives the equipment deleter.
   */
  private final class SpeedglasSettingsFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent {
    private SpeedglasSettingsFragmentSubcomponentImpl(
        SpeedglasSettingsFragment speedglasSettingsFragment) {

    }

    /**
     * Creates and injects a new presenter each time the fragment is injected.
     */
    private SpeedglasSettingsPresenter getSpeedglasSettingsPresenter() {
      return injectSpeedglasSettingsPresenter(SpeedglasSettingsPresenter_Factory.newInstance());
    }

    @Override
    public void inject(SpeedglasSettingsFragment fragment) {
      injectSpeedglasSettingsFragment(fragment);
    }

    /**
     * The base-class members are set first, then the deleter, all before the presenter is
     * returned.
     */
    private SpeedglasSettingsPresenter injectSpeedglasSettingsPresenter(
        SpeedglasSettingsPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      // The deleter comes from the component-wide provider, so scoping decides whether every
      // settings presenter shares one deleter.
      SpeedglasSettingsPresenter_MembersInjector.injectEquipmentDeleter(instance, provideDeleterProvider.get());
      return instance;
    }

    private SpeedglasSettingsFragment injectSpeedglasSettingsFragment(
        SpeedglasSettingsFragment instance) {
      SpeedglasSettingsFragment_MembersInjector.injectPresenter(instance, getSpeedglasSettingsPresenter());
      return instance;
    }
  }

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
   * The reconnect presenter gets only the base-class BLE dependencies, the same as the support and
   * overview presenters.
   */
  private final class SpeedglasReconnectFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasReconnectFragmentInjector.SpeedglasReconnectFragmentSubcomponent {
    private SpeedglasReconnectFragmentSubcomponentImpl(
        SpeedglasReconnectFragment speedglasReconnectFragment) {

    }

    /**
     * A new presenter is created per fragment injection, with no reuse across calls.
     */
    private SpeedglasReconnectPresenter getSpeedglasReconnectPresenter() {
      return injectSpeedglasReconnectPresenter(SpeedglasReconnectPresenter_Factory.newInstance());
    }

    @Override
    public void inject(SpeedglasReconnectFragment fragment) {
      injectSpeedglasReconnectFragment(fragment);
    }

    private SpeedglasReconnectPresenter injectSpeedglasReconnectPresenter(
        SpeedglasReconnectPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      return instance;
    }

    private SpeedglasReconnectFragment injectSpeedglasReconnectFragment(
        SpeedglasReconnectFragment instance) {
      SpeedglasReconnectFragment_MembersInjector.injectPresenter(instance, getSpeedglasReconnectPresenter());
      return instance;
    }
  }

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
   * The overview fragment subcomponent follows the same pattern: one fresh presenter per inject
   * call.
   */
  private final class SpeedglasOverviewFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasOverviewFragmentInjector.SpeedglasOverviewFragmentSubcomponent {
    private SpeedglasOverviewFragmentSubcomponentImpl(
        SpeedglasOverviewFragment speedglasOverviewFragment) {

    }

    /**
     * The presenter is built by newInstance and then members-injected, so its fields are set after
     * its constructor runs.
     */
    private SpeedglasOverviewPresenter getSpeedglasOverviewPresenter() {
      return injectSpeedglasOverviewPresenter(SpeedglasOverviewPresenter_Factory.newInstance());
    }

    @Override
    public void inject(SpeedglasOverviewFragment fragment) {
      injectSpeedglasOverviewFragment(fragment);
    }

    private SpeedglasOverviewPresenter injectSpeedglasOverviewPresenter(
        SpeedglasOverviewPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(instance, provideBleConnectorProvider.get());
      return instance;
    }

    private SpeedglasOverviewFragment injectSpeedglasOverviewFragment(
        SpeedglasOverviewFragment instance) {
      SpeedglasOverviewFragment_MembersInjector.injectPresenter(instance, getSpeedglasOverviewPresenter());
      return instance;
    }
  }

  /**
   * Injects SpeedglasServiceFragment through a presenter created per call.
   */
  private final class SpeedglasServiceFragmentSubcomponentImpl
      implements AndroidBindingModule_SpeedglasServiceFragmentInjector.SpeedglasServiceFragmentSubcomponent {
    private SpeedglasServiceFragmentSubcomponentImpl(
        SpeedglasServiceFragment speedglasServiceFragment) {

    }

    /**
     * Creates a new presenter on every call and injects it before it is returned.
     */
    private SpeedglasServicePresenter getSpeedglasServicePresenter() {
      return injectSpeedglasServicePresenter(SpeedglasServicePresenter_Factory.newInstance());
    }

    @Override
    public void inject(SpeedglasServiceFragment fragment) {
      injectSpeedglasServiceFragment(fragment);
    }
  }
}
