package a3m.com.dsrl.architecture.dagger.components;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AddLookingBLEDevicesFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_DetailedUsageActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_FoundFragment;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorFavoritesFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorNewFavoriteFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorOverviewFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorRadioFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSSoundGeneralFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSettingsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSidetoneFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_RangeActivityInjector;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.connect.FoundFragment;
import a3m.com.dsrl.ui.equipment.connect.LookingBLEDevicesFragment;
import a3m.com.dsrl.ui.equipment.connect.LookingBLEDevicesFragment_MembersInjector;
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
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsPresenter;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetoneFragment;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetoneFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.usage.DetailedUsageActivity;
import a3m.com.dsrl.ui.equipment.usage.DetailedUsageActivity_MembersInjector;
import a3m.com.dsrl.ui.equipment.usage.RangeActivity;
import a3m.com.dsrl.ui.equipment.usage.RangeActivity_MembersInjector;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Subcomponent implementations and factories for the peltor fragments, the looking-for-devices
// and found fragments, and the range and detailed usage activities, which inject their dependencies.
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every subcomponent below reads from these providers. Each injection calls get() again, so
   * whether two screens receive the same object depends on how each provider is bound, not on this
   * class.
   */
  private Provider<IEquipmentRepository> provideEquipmentRepositoryProvider;

  private Provider<PreferenceDataSource> providePreferenceDataSourceProvider;

  private Provider<IBleConnectorUC> provideBleConnectorProvider;

  private Provider<IDeleteEquipmentUC> provideDeleterProvider;

  private Provider<IAddEquipmentUC> provideAdderProvider;

  /**
   * Injects only the presenter of a sidetone fragment.
   */
  private final class PeltorSidetoneFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorSidetoneFragmentInjector
          .PeltorSidetoneFragmentSubcomponent {
    /**
     * The fragment argument is not stored. The same is true of every subcomponent below, so inject
     * works on whatever instance it is given, not just the one passed to create.
     */
    private PeltorSidetoneFragmentSubcomponentImpl(PeltorSidetoneFragment fragment) {}

    @Override
    public void inject(PeltorSidetoneFragment fragment) {
      injectPeltorSidetoneFragment(fragment);
    }

    /**
     * Each call asks getPeltorSidetonePresenter() again, so injecting a fragment twice replaces
     * its presenter with the newer result.
     */
    private PeltorSidetoneFragment injectPeltorSidetoneFragment(PeltorSidetoneFragment instance) {
      PeltorSidetoneFragment_MembersInjector.injectPresenter(
          instance, getPeltorSidetonePresenter());
      return instance;
    }
  }

  /**
   * Each create call returns a new subcomponent. Nothing is cached between fragments.
   */
  private final class PeltorSidetoneFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorSidetoneFragmentInjector
          .PeltorSidetoneFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_PeltorSidetoneFragmentInjector.PeltorSidetoneFragmentSubcomponent
        create(PeltorSidetoneFragment fragment) {
      // A null fragment fails here with a NullPointerException, before any subcomponent exists.
      // The other factories check their argument in the same way.
      Preconditions.checkNotNull(fragment);
      return new PeltorSidetoneFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injects a sound general fragment with a new presenter and the shared preference data source.
   */
  private final class PeltorSoundGeneralFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorSSoundGeneralFragmentInjector
          .PeltorSoundGeneralFragmentSubcomponent {
    private PeltorSoundGeneralFragmentSubcomponentImpl(PeltorSoundGeneralFragment fragment) {}

    @Override
    public void inject(PeltorSoundGeneralFragment fragment) {
      injectPeltorSoundGeneralFragment(fragment);
    }

    /**
     * This sets only the members inherited from the BLE connectable presenter. The sound general
     * presenter receives nothing of its own.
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
     * A new presenter is built on every call, so two fragments, or two injections of one fragment,
     * never share a presenter.
     */
    private PeltorSoundGeneralPresenter getPeltorSoundGeneralPresenter() {
      return injectPeltorSoundGeneralPresenter(PeltorSoundGeneralPresenter_Factory.newInstance());
    }

    /**
     * The presenter is fully injected before the fragment receives it. The fragment therefore
     * never holds a presenter whose repository or connector is still unset.
     */
    private PeltorSoundGeneralFragment injectPeltorSoundGeneralFragment(
        PeltorSoundGeneralFragment instance) {
      PeltorSoundGeneralFragment_MembersInjector.injectPresenter(
          instance, getPeltorSoundGeneralPresenter());
      // The fragment reads from the same preference data source provider as the settings presenter
      // and the usage activities.
      PeltorSoundGeneralFragment_MembersInjector.injectPreferenceDataSource(
          instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  private final class PeltorSoundGeneralFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorSSoundGeneralFragmentInjector
          .PeltorSoundGeneralFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_PeltorSSoundGeneralFragmentInjector
        .PeltorSoundGeneralFragmentSubcomponent create(PeltorSoundGeneralFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorSoundGeneralFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injects a settings fragment. Its presenter needs the most dependencies of any presenter in
   * this class.
   */
  private final class PeltorSettingsFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorSettingsFragmentInjector
          .PeltorSettingsFragmentSubcomponent {
    private PeltorSettingsFragmentSubcomponentImpl(PeltorSettingsFragment fragment) {}

    @Override
    public void inject(PeltorSettingsFragment fragment) {
      injectPeltorSettingsFragment(fragment);
    }

    /**
     * The inherited BLE members are set first, then the preference data source, the states
     * observable and the equipment deleter. getStatesObservable() is called once for each
     * presenter built.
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
     * A new settings presenter is built for each injection, just as in the other BLE connectable
     * screens.
     */
    private PeltorSettingsPresenter getPeltorSettingsPresenter() {
      return injectPeltorSettingsPresenter(PeltorSettingsPresenter_Factory.newInstance());
    }

    private PeltorSettingsFragment injectPeltorSettingsFragment(PeltorSettingsFragment instance) {
      PeltorSettingsFragment_MembersInjector.injectPresenter(instance, getPeltorSettingsPresenter());
      return instance;
    }
  }

  private final class PeltorSettingsFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorSettingsFragmentInjector
          .PeltorSettingsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_PeltorSettingsFragmentInjector.PeltorSettingsFragmentSubcomponent
        create(PeltorSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorSettingsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injects a new favorite fragment with a presenter that has no dependencies.
   */
  private final class PeltorNewFavoriteFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorNewFavoriteFragmentInjector
          .PeltorNewFavoriteFragmentSubcomponent {
    private PeltorNewFavoriteFragmentSubcomponentImpl(PeltorNewFavoriteFragment fragment) {}

    @Override
    public void inject(PeltorNewFavoriteFragment fragment) {
      injectPeltorNewFavoriteFragment(fragment);
    }

    /**
     * This presenter comes from its constructor and gets no members injected. Unlike the BLE
     * connectable presenters, it has no repository or connector set here.
     */
    private PeltorNewFavoriteFragment injectPeltorNewFavoriteFragment(
        PeltorNewFavoriteFragment instance) {
      PeltorNewFavoriteFragment_MembersInjector.injectPresenter(
          instance, new PeltorNewFavoritePresenter());
      return instance;
    }
  }

  private final class PeltorNewFavoriteFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorNewFavoriteFragmentInjector
          .PeltorNewFavoriteFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_PeltorNewFavoriteFragmentInjector.PeltorNewFavoriteFragmentSubcomponent
        create(PeltorNewFavoriteFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorNewFavoriteFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injects a favorites fragment with a new BLE connectable presenter.
   */
  private final class PeltorFavoritesFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorFavoritesFragmentInjector
          .PeltorFavoritesFragmentSubcomponent {
    private PeltorFavoritesFragmentSubcomponentImpl(PeltorFavoritesFragment fragment) {}

    @Override
    public void inject(PeltorFavoritesFragment fragment) {
      injectPeltorFavoritesFragment(fragment);
    }

    /**
     * Only the repository and BLE connector are set, in the same order as for the other BLE
     * connectable presenters.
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
     * Each call creates a separate presenter, so favorites screens never share one.
     */
    private PeltorFavoritesPresenter getPeltorFavoritesPresenter() {
      return injectPeltorFavoritesPresenter(PeltorFavoritesPresenter_Factory.newInstance());
    }

    private PeltorFavoritesFragment injectPeltorFavoritesFragment(
        PeltorFavoritesFragment instance) {
      PeltorFavoritesFragment_MembersInjector.injectPresenter(instance, getPeltorFavoritesPresenter());
      return instance;
    }
  }

  private final class PeltorFavoritesFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorFavoritesFragmentInjector
          .PeltorFavoritesFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_PeltorFavoritesFragmentInjector.PeltorFavoritesFragmentSubcomponent
        create(PeltorFavoritesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorFavoritesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injects a radio fragment with a new BLE connectable presenter.
   */
  private final class PeltorRadioFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent {
    private PeltorRadioFragmentSubcomponentImpl(PeltorRadioFragment fragment) {}

    @Override
    public void inject(PeltorRadioFragment fragment) {
      injectPeltorRadioFragment(fragment);
    }

    /**
     * Only the repository and BLE connector are set. The radio presenter gets no members of its
     * own here.
     */
    private PeltorRadioPresenter injectPeltorRadioPresenter(PeltorRadioPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
          instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
          instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Each call builds a new presenter, so injecting again replaces the earlier one.
     */
    private PeltorRadioPresenter getPeltorRadioPresenter() {
      return injectPeltorRadioPresenter(PeltorRadioPresenter_Factory.newInstance());
    }

    private PeltorRadioFragment injectPeltorRadioFragment(PeltorRadioFragment instance) {
      PeltorRadioFragment_MembersInjector.injectPresenter(instance, getPeltorRadioPresenter());
      return instance;
    }
  }

  private final class PeltorRadioFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorRadioFragmentInjector
          .PeltorRadioFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_PeltorRadioFragmentInjector.PeltorRadioFragmentSubcomponent create(
        PeltorRadioFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorRadioFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injects an overview fragment with a new BLE connectable presenter.
   */
  private final class PeltorOverviewFragmentSubcomponentImpl
      implements AndroidBindingModule_PeltorOverviewFragmentInjector
          .PeltorOverviewFragmentSubcomponent {
    private PeltorOverviewFragmentSubcomponentImpl(PeltorOverviewFragment fragment) {}

    @Override
    public void inject(PeltorOverviewFragment fragment) {
      injectPeltorOverviewFragment(fragment);
    }

    /**
     * Only the repository and BLE connector are set, in the same order as for the other BLE
     * connectable presenters.
     */
    private PeltorOverviewPresenter injectPeltorOverviewPresenter(PeltorOverviewPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
          instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
          instance, provideBleConnectorProvider.get());
      return instance;
    }

    /**
     * Each call builds a new presenter, so overview fragments never share one.
     */
    private PeltorOverviewPresenter getPeltorOverviewPresenter() {
      return injectPeltorOverviewPresenter(PeltorOverviewPresenter_Factory.newInstance());
    }

    private PeltorOverviewFragment injectPeltorOverviewFragment(PeltorOverviewFragment instance) {
      PeltorOverviewFragment_MembersInjector.injectPresenter(instance, getPeltorOverviewPresenter());
      return instance;
    }
  }

  private final class PeltorOverviewFragmentSubcomponentFactory
      implements AndroidBindingModule_PeltorOverviewFragmentInjector
          .PeltorOverviewFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_PeltorOverviewFragmentInjector.PeltorOverviewFragmentSubcomponent
        create(PeltorOverviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PeltorOverviewFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Unlike the peltor screens, this fragment receives its dependencies directly, with no presenter
   * in between.
   */
  private final class LookingBLEDevicesFragmentSubcomponentImpl
      implements AndroidBindingModule_AddLookingBLEDevicesFragment
          .LookingBLEDevicesFragmentSubcomponent {
    private LookingBLEDevicesFragmentSubcomponentImpl(LookingBLEDevicesFragment fragment) {}

    @Override
    public void inject(LookingBLEDevicesFragment fragment) {
      injectLookingBLEDevicesFragment(fragment);
    }

    /**
     * The repository and adder come from the same providers the presenters use.
     * getStatesObservable() is called again for every injection.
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

  private final class LookingBLEDevicesFragmentSubcomponentFactory
      implements AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent
        create(LookingBLEDevicesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LookingBLEDevicesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The subcomponent for a found fragment.
   */
  private final class FoundFragmentSubcomponentImpl
      implements AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent {
    private FoundFragmentSubcomponentImpl(FoundFragment fragment) {}

    /**
     * This leaves the fragment untouched. No field is set, so any member the fragment reads must
     * be filled in elsewhere.
     */
    @Override
    public void inject(FoundFragment fragment) {}
  }

  private final class FoundFragmentSubcomponentFactory
      implements AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent create(FoundFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FoundFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Injects only the preference data source into a range activity.
   */
  private final class RangeActivitySubcomponentImpl
      implements AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent {
    private RangeActivitySubcomponentImpl(RangeActivity activity) {}

    @Override
    public void inject(RangeActivity activity) {
      injectRangeActivity(activity);
    }

    /**
     * The detailed usage activity is injected the same way, from the same provider, so both
     * activities see whatever that provider returns.
     */
    private RangeActivity injectRangeActivity(RangeActivity instance) {
      RangeActivity_MembersInjector.injectPreferenceDataSource(
          instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  private final class RangeActivitySubcomponentFactory
      implements AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent create(
        RangeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RangeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injects only the preference data source into a detailed usage activity.
   */
  private final class DetailedUsageActivitySubcomponentImpl
      implements AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent {
    private DetailedUsageActivitySubcomponentImpl(DetailedUsageActivity activity) {}

    @Override
    public void inject(DetailedUsageActivity activity) {
      injectDetailedUsageActivity(activity);
    }

    /**
     * This calls get() on every injection, so a recreated activity gets whatever the provider
     * returns at that moment.
     */
    private DetailedUsageActivity injectDetailedUsageActivity(DetailedUsageActivity instance) {
      DetailedUsageActivity_MembersInjector.injectPreferenceDataSource(
          instance, providePreferenceDataSourceProvider.get());
      return instance;
    }
  }

  private final class DetailedUsageActivitySubcomponentFactory
      implements AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent create(
        DetailedUsageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DetailedUsageActivitySubcomponentImpl(activity);
    }
  }
}
