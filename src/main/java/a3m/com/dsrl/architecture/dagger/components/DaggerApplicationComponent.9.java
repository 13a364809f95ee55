package a3m.com.dsrl.architecture.dagger.components;

import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.IDSRLSyncTimeUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentDetailFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_EquipmentsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SelectTypeFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ShHistoryFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SmarthookActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedGlassActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_UsageFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_UsageGraphFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule_ProvideNavigationHelperFactory;
import a3m.com.dsrl.architecture.repository.IBleScanRepository;
import a3m.com.dsrl.ui.equipment.BaseEquipmentsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.EquipmentActivity;
import a3m.com.dsrl.ui.equipment.EquipmentActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.EquipmentsFragment;
import a3m.com.dsrl.ui.equipment.EquipmentsFragment_MembersInjector;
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
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeFragment;
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.select_type.SelectTypePresenter;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.smarthook.history.SHHistorySnapshotFragment;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasPresenter_MembersInjector;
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
import a3m.com.dsrl.ui.main.presenter.MainScreenPresenter;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.ui.base.BaseActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the app-wide providers and the navigation module that every per-screen subcomponent below
 * draws from. The subcomponent classes are inner, not static, so they read these fields through
 * the enclosing instance. No value is cached here, so each injection asks the providers again.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Creates a fresh subcomponent for each history snapshot fragment; a null fragment is rejected
   * before construction.
   */
  private final class SHHistorySnapshotFragmentSubcomponentFactory implements AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent create(SHHistorySnapshotFragment fragment) {
      // Dagger's check throws NullPointerException on null, so a missing fragment fails here
      // rather than later inside inject.
      Preconditions.checkNotNull(fragment);
      return new SHHistorySnapshotFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Wires one equipments screen. The fragment passed to the constructor is not kept; only the one
   * given to inject is filled in.
   */
  private final class EquipmentsFragmentSubcomponentImpl implements AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent {
    private EquipmentsFragmentSubcomponentImpl(EquipmentsFragment equipmentsFragment) {
      
    }

    /**
     * Builds a new use case on every call, so each presenter gets its own instance rather than a
     * shared one.
     */
    private BleScanAndValidateUC getBleScanAndValidateUC() {
      return new BleScanAndValidateUC(provideBleScanRepositoryProvider.get(), provideEquipmentsUtilProvider.get());
    }

    /**
     * Builds a new presenter on every call. The equipments-util provider is asked once here and
     * once more inside the scan use case, so the two receive separate get() results.
     */
    private MainScreenPresenter getMainScreenPresenter() {
      return new MainScreenPresenter(getStatesObservable(), getBleScanAndValidateUC(), provideEquipmentRepositoryProvider.get(), provideBleConnectorProvider.get(), provideTimeSyncerProvider.get(), provideDeleterProvider.get(), provideUserProfileProvider.get(), provideEquipmentsUtilProvider.get());
    }

    @Override
    public void inject(EquipmentsFragment equipmentsFragment) {
      injectEquipmentsFragment(equipmentsFragment);
    }

    private EquipmentsFragment injectEquipmentsFragment(EquipmentsFragment instance) {
      BaseEquipmentsFragment_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      EquipmentsFragment_MembersInjector.injectPresenter(instance, getMainScreenPresenter());
      return instance;
    }
  }

  private final class EquipmentsFragmentSubcomponentFactory implements AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent create(EquipmentsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EquipmentsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Wires one select-type screen. The constructor argument is unused; state comes only from the
   * outer providers.
   */
  private final class SelectTypeFragmentSubcomponentImpl implements AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent {
    private SelectTypeFragmentSubcomponentImpl(SelectTypeFragment selectTypeFragment) {
      
    }

    /**
     * A new presenter is made per injection; it is never reused across fragments.
     */
    private SelectTypePresenter getSelectTypePresenter() {
      return new SelectTypePresenter(provideLoginRepositoryProvider.get(), provideUserProfileProvider.get());
    }

    @Override
    public void inject(SelectTypeFragment selectTypeFragment) {
      injectSelectTypeFragment(selectTypeFragment);
    }

    /**
     * The presenter and the preferences are set through separate calls. Neither depends on the
     * other being set first.
     */
    private SelectTypeFragment injectSelectTypeFragment(SelectTypeFragment instance) {
      SelectTypeFragment_MembersInjector.injectPresenter(instance, getSelectTypePresenter());
      SelectTypeFragment_MembersInjector.injectPreferences(instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  private final class SelectTypeFragmentSubcomponentFactory implements AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent create(SelectTypeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectTypeFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Wires one Peltor activity. The activity given to the constructor is not stored.
   */
  private final class PeltorActivitySubcomponentImpl implements AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent {
    private PeltorActivitySubcomponentImpl(PeltorActivity peltorActivity) {
      
    }

    /**
     * The presenter is created with no arguments and then has its members set, so its fields are
     * unset until injectPeltorPresenter returns. Only the fully injected instance is handed out.
     */
    private PeltorPresenter getPeltorPresenter() {
      return injectPeltorPresenter(PeltorPresenter_Factory.newInstance());
    }

    @Override
    public void inject(PeltorActivity peltorActivity) {
      injectPeltorActivity(peltorActivity);
    }

    private PeltorPresenter injectPeltorPresenter(PeltorPresenter instance) {
      PeltorPresenter_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      PeltorPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      PeltorPresenter_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      return instance;
    }

    /**
     * The BaseActivity login repository is set first, then the Peltor-specific members. The
     * navigation helper is obtained from the module method on every injection, not from a
     * provider.
     */
    private PeltorActivity injectPeltorActivity(PeltorActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      PeltorActivity_MembersInjector.injectPresenter(instance, getPeltorPresenter());
      PeltorActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      // This reads the outer navigationModule directly. That field is final, so every subcomponent
      // sees the same module instance.
      PeltorActivity_MembersInjector.injectNavigationHelper(instance, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(DaggerApplicationComponent.this.navigationModule));
      return instance;
    }
  }

  private final class PeltorActivitySubcomponentFactory implements AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_PeltorActivityInjector.PeltorActivitySubcomponent create(PeltorActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PeltorActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Wires one Speedglas activity. The constructor argument is ignored.
   */
  private final class SpeedglasActivitySubcomponentImpl implements AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent {
    private SpeedglasActivitySubcomponentImpl(SpeedglasActivity speedglasActivity) {
      
    }

    /**
     * Like the other presenters, this one is built empty and then member-injected before it is
     * returned.
     */
    private SpeedglasPresenter getSpeedglasPresenter() {
      return injectSpeedglasPresenter(SpeedglasPresenter_Factory.newInstance());
    }

    @Override
    public void inject(SpeedglasActivity speedglasActivity) {
      injectSpeedglasActivity(speedglasActivity);
    }

    private SpeedglasPresenter injectSpeedglasPresenter(SpeedglasPresenter instance) {
      SpeedglasPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      SpeedglasPresenter_MembersInjector.injectBleConnector(instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * The states observable is set before the presenter here, the reverse of the Peltor order.
     * Each is independent, and all are set before inject returns.
     */
    private SpeedglasActivity injectSpeedglasActivity(SpeedglasActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      SpeedglasActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      SpeedglasActivity_MembersInjector.injectPresenter(instance, getSpeedglasPresenter());
      return instance;
    }
  }

  private final class SpeedglasActivitySubcomponentFactory implements AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent create(SpeedglasActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SpeedglasActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Wires one SmartHook activity. No presenter is created; only base, states and navigation
   * members are set.
   */
  private final class SmartHookActivitySubcomponentImpl implements AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent {
    private SmartHookActivitySubcomponentImpl(SmartHookActivity smartHookActivity) {
      
    }

    @Override
    public void inject(SmartHookActivity smartHookActivity) {
      injectSmartHookActivity(smartHookActivity);
    }

    private SmartHookActivity injectSmartHookActivity(SmartHookActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      SmartHookActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      SmartHookActivity_MembersInjector.injectNavigationHelper(instance, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(DaggerApplicationComponent.this.navigationModule));
      return instance;
    }
  }

  private final class SmartHookActivitySubcomponentFactory implements AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent create(SmartHookActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SmartHookActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Wires one equipment activity. No presenter is created; the activity gets the equipment
   * repository directly.
   */
  private final class EquipmentActivitySubcomponentImpl implements AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent {
    private EquipmentActivitySubcomponentImpl(EquipmentActivity equipmentActivity) {
      
    }

    @Override
    public void inject(EquipmentActivity equipmentActivity) {
      injectEquipmentActivity(equipmentActivity);
    }

    private EquipmentActivity injectEquipmentActivity(EquipmentActivity instance) {
      BaseActivity_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      EquipmentActivity_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      EquipmentActivity_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      EquipmentActivity_MembersInjector.injectNavigationHelper(instance, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(DaggerApplicationComponent.this.navigationModule));
      return instance;
    }
  }

  private final class EquipmentActivitySubcomponentFactory implements AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent create(EquipmentActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EquipmentActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Wires one usage-graph fragment. Its presenter only needs the preference data source.
   */
  private final class UsageGraphFragmentSubcomponentImpl implements AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent {
    private UsageGraphFragmentSubcomponentImpl(UsageGraphFragment usageGraphFragment) {
      
    }

    private UsageGraphPresenter getUsageGraphPresenter() {
      return injectUsageGraphPresenter(UsageGraphPresenter_Factory.newInstance());
    }

    @Override
    public void inject(UsageGraphFragment usageGraphFragment) {
      injectUsageGraphFragment(usageGraphFragment);
    }

    private UsageGraphPresenter injectUsageGraphPresenter(UsageGraphPresenter instance) {
      UsageGraphPresenter_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      return instance;
    }

    private UsageGraphFragment injectUsageGraphFragment(UsageGraphFragment instance) {
      UsageGraphFragment_MembersInjector.injectPresenter(instance, getUsageGraphPresenter());
      return instance;
    }
  }

  private final class UsageGraphFragmentSubcomponentFactory implements AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent create(UsageGraphFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UsageGraphFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Wires one usage fragment. The presenter and the fragment each receive the preference data
   * source through their own get() call.
   */
  private final class UsageFragmentSubcomponentImpl implements AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent {
    private UsageFragmentSubcomponentImpl(UsageFragment usageFragment) {
      
    }

    private UsagePresenter getUsagePresenter() {
      return injectUsagePresenter(UsagePresenter_Factory.newInstance());
    }

    @Override
    public void inject(UsageFragment usageFragment) {
      injectUsageFragment(usageFragment);
    }

    private UsagePresenter injectUsagePresenter(UsagePresenter instance) {
      UsagePresenter_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      UsagePresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    private UsageFragment injectUsageFragment(UsageFragment instance) {
      UsageFragment_MembersInjector.injectPresenter(instance, getUsagePresenter());
      UsageFragment_MembersInjector.injectPreferenceDataSource(instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  private final class UsageFragmentSubcomponentFactory implements AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent create(UsageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UsageFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Wires one equipment detail fragment. Its presenter only needs the equipment repository.
   */
  private final class EquipmentDetailFragmentSubcomponentImpl implements AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent {
    private EquipmentDetailFragmentSubcomponentImpl(EquipmentDetailFragment equipmentDetailFragment) {
      
    }

    private EquipmentDetailPresenter getEquipmentDetailPresenter() {
      return injectEquipmentDetailPresenter(EquipmentDetailPresenter_Factory.newInstance());
    }

    @Override
    public void inject(EquipmentDetailFragment equipmentDetailFragment) {
      injectEquipmentDetailFragment(equipmentDetailFragment);
    }

    private EquipmentDetailPresenter injectEquipmentDetailPresenter(EquipmentDetailPresenter instance) {
      EquipmentDetailPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    private EquipmentDetailFragment injectEquipmentDetailFragment(EquipmentDetailFragment instance) {
      EquipmentDetailFragment_MembersInjector.injectPresenter(instance, getEquipmentDetailPresenter());
      return instance;
    }
  }

  private final class EquipmentDetailFragmentSubcomponentFactory implements AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent create(EquipmentDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EquipmentDetailFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * This is the only final dependency holder. It is passed to the module's static provide method
   * on each injection that needs navigation.
   */
  private final NavigationModule navigationModule;

  /**
   * The provider fields are not final and are not assigned in the code shown. They must be set
   * before any subcomponent injects, or the first get() on a null field throws
   * NullPointerException.
   */
  private Provider<IBleConnectorUC> provideBleConnectorProvider;

  private Provider<IBleScanRepository> provideBleScanRepositoryProvider;

  private Provider<PreferenceDataSource> providePreferenceDataSourceProvider;

  private Provider<IEquipmentRepository> provideEquipmentRepositoryProvider;

  private Provider<ILoginRepository> provideLoginRepositoryProvider;

  private Provider<IUserProfileUC> provideUserProfileProvider;

  private Provider<IDeleteEquipmentUC> provideDeleterProvider;

  private Provider<IDSRLSyncTimeUC> provideTimeSyncerProvider;

  private Provider<IEquipmentsUC> provideEquipmentsUtilProvider;

}
