package a3m.com.dsrl.architecture.dagger.components;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AddEquipmentFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ConnectEquipmentFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ConnectSpeedglasFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SettingsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ShHistoryFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ShHistoryUsageFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_ShSettingsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SmartHookOverviewFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SmartHookSupportFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SyncDebugFragmentInjector;
import a3m.com.dsrl.db.accessors.SyncRepository;
import a3m.com.dsrl.ui.debug.SyncDebugFragment;
import a3m.com.dsrl.ui.debug.SyncDebugFragment_MembersInjector;
import a3m.com.dsrl.ui.debug.presenter.SyncDebugPresenter;
import a3m.com.dsrl.ui.debug.presenter.SyncDebugPresenter_Factory;
import a3m.com.dsrl.ui.debug.presenter.SyncDebugPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentPresenter;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentPresenter_Factory;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.connect.ConnectEquipmentFragment;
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
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasFragment;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasPresenter;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasPresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasPresenter_MembersInjector;
import a3m.com.dsrl.ui.settings.DsrlSettingsFragment;
import a3m.com.dsrl.ui.settings.DsrlSettingsFragment_MembersInjector;
import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter;
import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter_Factory;
import a3m.com.dsrl.ui.settings.presenter.SettingsPresenter_MembersInjector;
import a3m.com.dsrl.utils.CSVHelper;
import android.app.Application;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects the fragments listed below. Each fragment type has a factory that checks its argument
 * and a subcomponent whose inject method fills that fragment's fields from this object's
 * providers. No fragment state is kept between injections.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider is asked for a value at every injection and the result is not kept here. Whether
   * two presenters share a repository or use case depends only on what the provider returns.
   */
  private Provider<IAddEquipmentUC> provideAdderProvider;

  private Provider<ISyncServiceEventsUC> provideEventsSynchronizerProvider;

  private Provider<IEquipmentsUC> provideEquipmentsUtilProvider;

  private Provider<IEquipmentRepository> provideEquipmentRepositoryProvider;

  private Provider<IDeleteEquipmentUC> provideDeleterProvider;

  private Provider<IUserProfileUC> provideUserProfileProvider;

  private Provider<PreferenceDataSource> providePreferenceDataSourceProvider;

  /**
   * Context given to every CSVHelper built for the SmartHook overview screen.
   */
  private final Application application;

  private final class ConnectEquipmentFragmentSubcomponentFactory implements AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent create(ConnectEquipmentFragment fragment) {
      // A null fragment fails here, before any subcomponent is built. Every factory below keeps
      // the same rule.
      Preconditions.checkNotNull(fragment);
      return new ConnectEquipmentFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ConnectSpeedglasFragmentSubcomponentFactory implements AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent create(ConnectSpeedglasFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ConnectSpeedglasFragmentSubcomponentImpl(fragment);
    }
  }

  private final class AddEquipmentFragmentSubcomponentFactory implements AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent create(AddEquipmentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AddEquipmentFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SmartHookSupportFragmentSubcomponentFactory implements AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent create(SmartHookSupportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SmartHookSupportFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SmartHookOverviewFragmentSubcomponentFactory implements AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent create(SmartHookOverviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SmartHookOverviewFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SyncDebugFragmentSubcomponentFactory implements AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent create(SyncDebugFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SyncDebugFragmentSubcomponentImpl(fragment);
    }
  }

  private final class DsrlSettingsFragmentSubcomponentFactory implements AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent create(DsrlSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DsrlSettingsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SmartHookSettingsFragmentSubcomponentFactory implements AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent create(SmartHookSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SmartHookSettingsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SHHistoryUsageFragmentSubcomponentFactory implements AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent create(SHHistoryUsageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SHHistoryUsageFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ConnectEquipmentFragmentSubcomponentImpl implements AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent {
    /**
     * The fragment argument is neither stored nor used. The fragment that gets filled is the one
     * later passed to inject.
     */
    private ConnectEquipmentFragmentSubcomponentImpl(ConnectEquipmentFragment fragment) {
    }

    // The fragment has no injected members.
    @Override
    public void inject(ConnectEquipmentFragment fragment) {
    }
  }

  private final class ConnectSpeedglasFragmentSubcomponentImpl implements AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent {
    private ConnectSpeedglasFragmentSubcomponentImpl(ConnectSpeedglasFragment fragment) {
    }

    @Override
    public void inject(ConnectSpeedglasFragment fragment) {
      // The helper returns the same instance for chaining; the return value is not needed here.
      injectConnectSpeedglasFragment(fragment);
    }

    /**
     * Sets the two injectable fields on an already constructed presenter and returns that same
     * instance.
     */
    private ConnectSpeedglasPresenter injectConnectSpeedglasPresenter(ConnectSpeedglasPresenter instance) {
      ConnectSpeedglasPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      ConnectSpeedglasPresenter_MembersInjector.injectAddEquipmentUC(instance, provideAdderProvider.get());
      return instance;
    }

    private ConnectSpeedglasFragment injectConnectSpeedglasFragment(ConnectSpeedglasFragment instance) {
      // The presenter is built and fully injected before it is handed to the fragment, so the
      // fragment never holds a presenter with unset fields.
      ConnectSpeedglasFragment_MembersInjector.injectPresenter(instance, getConnectSpeedglasPresenter());
      ConnectSpeedglasFragment_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      return instance;
    }

    /**
     * Every call builds a new presenter. Injecting the same fragment twice replaces its presenter
     * instead of reusing the old one.
     */
    private ConnectSpeedglasPresenter getConnectSpeedglasPresenter() {
      return injectConnectSpeedglasPresenter(ConnectSpeedglasPresenter_Factory.newInstance());
    }
  }

  private final class AddEquipmentFragmentSubcomponentImpl implements AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent {
    private AddEquipmentFragmentSubcomponentImpl(AddEquipmentFragment fragment) {
    }

    @Override
    public void inject(AddEquipmentFragment fragment) {
      injectAddEquipmentFragment(fragment);
    }

    /**
     * Seven dependencies are set in this order, each pulled from its provider or helper at this
     * moment. If one of them throws, this presenter is left partly filled and the fragment never
     * receives it.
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

    private AddEquipmentFragment injectAddEquipmentFragment(AddEquipmentFragment instance) {
      // The presenter is the fragment's only injected field.
      AddEquipmentFragment_MembersInjector.injectPresenter(instance, getAddEquipmentPresenter());
      return instance;
    }

    private AddEquipmentPresenter getAddEquipmentPresenter() {
      return injectAddEquipmentPresenter(AddEquipmentPresenter_Factory.newInstance());
    }
  }

  private final class SmartHookSupportFragmentSubcomponentImpl implements AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent {
    private SmartHookSupportFragmentSubcomponentImpl(SmartHookSupportFragment fragment) {
    }

    @Override
    public void inject(SmartHookSupportFragment fragment) {
      injectSmartHookSupportFragment(fragment);
    }

    private SmartHookSupportPresenter injectSmartHookSupportPresenter(SmartHookSupportPresenter instance) {
      // Only the equipment repository is injected into the support presenter.
      SmartHookSupportPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    private SmartHookSupportFragment injectSmartHookSupportFragment(SmartHookSupportFragment instance) {
      SmartHookSupportFragment_MembersInjector.injectPresenter(instance, getSmartHookSupportPresenter());
      return instance;
    }

    private SmartHookSupportPresenter getSmartHookSupportPresenter() {
      return injectSmartHookSupportPresenter(SmartHookSupportPresenter_Factory.newInstance());
    }
  }

  private final class SmartHookOverviewFragmentSubcomponentImpl implements AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent {
    private SmartHookOverviewFragmentSubcomponentImpl(SmartHookOverviewFragment fragment) {
    }

    @Override
    public void inject(SmartHookOverviewFragment fragment) {
      injectSmartHookOverviewFragment(fragment);
    }

    private SHOverviewPresenter injectSHOverviewPresenter(SHOverviewPresenter instance) {
      SHOverviewPresenter_MembersInjector.injectCsvHelper(instance, getCSVHelper());
      SHOverviewPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    private SmartHookOverviewFragment injectSmartHookOverviewFragment(SmartHookOverviewFragment instance) {
      SmartHookOverviewFragment_MembersInjector.injectPresenter(instance, getSHOverviewPresenter());
      return instance;
    }

    /**
     * A new CSVHelper is built for each injection. It is given the application, not the fragment.
     */
    private CSVHelper getCSVHelper() {
      return new CSVHelper(application);
    }

    private SHOverviewPresenter getSHOverviewPresenter() {
      return injectSHOverviewPresenter(SHOverviewPresenter_Factory.newInstance());
    }
  }

  private final class SyncDebugFragmentSubcomponentImpl implements AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent {
    private SyncDebugFragmentSubcomponentImpl(SyncDebugFragment fragment) {
    }

    @Override
    public void inject(SyncDebugFragment fragment) {
      injectSyncDebugFragment(fragment);
    }

    private SyncDebugPresenter injectSyncDebugPresenter(SyncDebugPresenter instance) {
      // Each debug presenter gets its own new SyncRepository. It is not shared with the settings
      // presenter, which creates a separate one.
      SyncDebugPresenter_MembersInjector.injectSetSyncRepository(instance, new SyncRepository());
      SyncDebugPresenter_MembersInjector.injectSetFileHelper(instance, getFileHelper());
      return instance;
    }

    private SyncDebugFragment injectSyncDebugFragment(SyncDebugFragment instance) {
      SyncDebugFragment_MembersInjector.injectPresenter(instance, getSyncDebugPresenter());
      return instance;
    }

    private SyncDebugPresenter getSyncDebugPresenter() {
      return injectSyncDebugPresenter(SyncDebugPresenter_Factory.newInstance());
    }
  }

  private final class DsrlSettingsFragmentSubcomponentImpl implements AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent {
    private DsrlSettingsFragmentSubcomponentImpl(DsrlSettingsFragment fragment) {
    }

    @Override
    public void inject(DsrlSettingsFragment fragment) {
      injectDsrlSettingsFragment(fragment);
    }

    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
      SettingsPresenter_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      // A fresh SyncRepository is made per injection, separate from the one the debug screen
      // receives.
      SettingsPresenter_MembersInjector.injectSyncRepository(instance, new SyncRepository());
      SettingsPresenter_MembersInjector.injectStatesObservable(instance, getStatesObservable());
      // The settings presenter and the SmartHook settings fragment both read the deleter provider.
      // They share a deleter only if that provider returns one instance.
      SettingsPresenter_MembersInjector.injectEquipmentDeleter(instance, provideDeleterProvider.get());
      return instance;
    }

    private DsrlSettingsFragment injectDsrlSettingsFragment(DsrlSettingsFragment instance) {
      DsrlSettingsFragment_MembersInjector.injectPresenter(instance, getSettingsPresenter());
      return instance;
    }

    private SettingsPresenter getSettingsPresenter() {
      return injectSettingsPresenter(SettingsPresenter_Factory.newInstance());
    }
  }

  private final class SmartHookSettingsFragmentSubcomponentImpl implements AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent {
    private SmartHookSettingsFragmentSubcomponentImpl(SmartHookSettingsFragment fragment) {
    }

    @Override
    public void inject(SmartHookSettingsFragment fragment) {
      injectSmartHookSettingsFragment(fragment);
    }

    /**
     * No presenter is involved for this screen. The repository and deleter go straight into the
     * fragment's fields.
     */
    private SmartHookSettingsFragment injectSmartHookSettingsFragment(SmartHookSettingsFragment instance) {
      SmartHookSettingsFragment_MembersInjector.injectEquipmentRepository(instance, provideEquipmentRepositoryProvider.get());
      SmartHookSettingsFragment_MembersInjector.injectEquipmentDeleter(instance, provideDeleterProvider.get());
      return instance;
    }
  }

  private final class SHHistoryUsageFragmentSubcomponentImpl implements AndroidBindingModule_ShHistoryUsageFragmentInjector.SHHistoryUsageFragmentSubcomponent {
    private SHHistoryUsageFragmentSubcomponentImpl(SHHistoryUsageFragment fragment) {
    }

    @Override
    public void inject(SHHistoryUsageFragment fragment) {
      injectSHHistoryUsageFragment(fragment);
    }

    private SHHistoryUsageFragment injectSHHistoryUsageFragment(SHHistoryUsageFragment instance) {
      // The usage presenter is made with its plain constructor and gets no injected members here.
      // A new one is made on every injection.
      SHHistoryUsageFragment_MembersInjector.injectPresenter(instance, new SHUsagePresenter());
      return instance;
    }
  }

  private final class SHHistorySnapshotFragmentSubcomponentImpl implements AndroidBindingModule_ShHistoryFragmentInjector.SHHistorySnapshotFragmentSubcomponent {
    private SHHistorySnapshotFragmentSubcomponentImpl(SHHistorySnapshotFragment fragment) {
    }

    @Override
    public void inject(SHHistorySnapshotFragment fragment) {
      injectSHHistorySnapshotFragment(fragment);
    }

    private SHHistorySnapshotFragment injectSHHistorySnapshotFragment(SHHistorySnapshotFragment instance) {
      // Same pattern as the usage screen: a new snapshot presenter per injection, built by
      // constructor, with nothing injected into it.
      SHHistorySnapshotFragment_MembersInjector.injectPresenter(instance, new SHSnapshotPresenter());
      return instance;
    }
  }
}
