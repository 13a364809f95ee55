package a3m.com.dsrl.architecture.dagger.components;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectSessionUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorAlertsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorReconnectFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSidetoneFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_PeltorSurroundFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasEditProjectsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasServiceFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_SpeedglasUsageFragmentInjector;
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertPresenter;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertPresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertsFragment;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertsFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectFragment;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectPresenter;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectPresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetoneFragment;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetonePresenter;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetonePresenter_Factory;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundFragment;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundPresenter;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundPresenter_Factory;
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
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServicePresenter;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServicePresenter_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsageFragment;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsageFragment_MembersInjector;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsagePresenter;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsagePresenter_Factory;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsagePresenter_MembersInjector;
import android.app.Application;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the application graph. Each fragment is injected through its own
 * subcomponent, built by a factory below, and every subcomponent reads the shared use-case
 * providers held here. A new injectable fragment needs both a factory and an impl class.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Each injection calls get() on these providers again. Whether two screens get the same instance
   * depends on how each provider is bound, not on this class.
   */
  private Provider<IAddProjectSessionUC> provideAddProjectSessionUCProvider;

  private Provider<IAddProjectUC> provideAddProjectUCProvider;

  private Provider<IBleConnectorUC> provideBleConnectorProvider;

  private Provider<IEquipmentRepository> provideEquipmentRepositoryProvider;

  private Provider<ISyncServiceEventsUC> provideEventsSynchronizerProvider;

  private Provider<IProjectDataUC> provideProjectDataUCProvider;

  private Provider<IStopProjectUC> provideStopProjectUCProvider;

  /**
   * Three Speedglas fragments take the event bus from this one provider. If they are to talk over
   * it, its binding must hand back a single shared instance.
   */
  private Provider<UIEventBus> provideUIEventProvider;

  /**
   * Passed as the Context to the usage presenter. It is the application rather than a fragment or
   * activity, so that reference is not tied to one screen's lifetime.
   */
  private final Application application;

  private final class SpeedglasServiceFragmentSubcomponentFactory
    implements
      AndroidBindingModule_SpeedglasServiceFragmentInjector
          .SpeedglasServiceFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_SpeedglasServiceFragmentInjector
          .SpeedglasServiceFragmentSubcomponent
    create(SpeedglasServiceFragment fragment) {
      // A null fragment throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new SpeedglasServiceFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SpeedglasProjectSessionsFragmentSubcomponentFactory
    implements
      AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector
          .SpeedglasProjectSessionsFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector
          .SpeedglasProjectSessionsFragmentSubcomponent
    create(SpeedglasProjectSessionsFragment fragment) {
      // A null fragment throws NullPointerException here, so the subcomponent is never built for
      // it.
      Preconditions.checkNotNull(fragment);
      return new SpeedglasProjectSessionsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SpeedglasProjectsFragmentSubcomponentFactory
    implements
      AndroidBindingModule_SpeedglasEditProjectsFragmentInjector
          .SpeedglasProjectsFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_SpeedglasEditProjectsFragmentInjector
          .SpeedglasProjectsFragmentSubcomponent
    create(SpeedglasProjectsFragment fragment) {
      // A null fragment throws NullPointerException here, so the subcomponent is never built for
      // it.
      Preconditions.checkNotNull(fragment);
      return new SpeedglasProjectsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SpeedglasUsageFragmentSubcomponentFactory
    implements
      AndroidBindingModule_SpeedglasUsageFragmentInjector
          .SpeedglasUsageFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_SpeedglasUsageFragmentInjector
          .SpeedglasUsageFragmentSubcomponent
    create(SpeedglasUsageFragment fragment) {
      // A null fragment throws NullPointerException here, so the subcomponent is never built for
      // it.
      Preconditions.checkNotNull(fragment);
      return new SpeedglasUsageFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PeltorReconnectFragmentSubcomponentFactory
    implements
      AndroidBindingModule_PeltorReconnectFragmentInjector
          .PeltorReconnectFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_PeltorReconnectFragmentInjector
          .PeltorReconnectFragmentSubcomponent
    create(PeltorReconnectFragment fragment) {
      // A null fragment throws NullPointerException here, so the subcomponent is never built for
      // it.
      Preconditions.checkNotNull(fragment);
      return new PeltorReconnectFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PeltorAlertsFragmentSubcomponentFactory
    implements
      AndroidBindingModule_PeltorAlertsFragmentInjector
          .PeltorAlertsFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_PeltorAlertsFragmentInjector
          .PeltorAlertsFragmentSubcomponent
    create(PeltorAlertsFragment fragment) {
      // A null fragment throws NullPointerException here, so the subcomponent is never built for
      // it.
      Preconditions.checkNotNull(fragment);
      return new PeltorAlertsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PeltorSurroundFragmentSubcomponentFactory
    implements
      AndroidBindingModule_PeltorSurroundFragmentInjector
          .PeltorSurroundFragmentSubcomponent.Factory {
    @Override
    public
      AndroidBindingModule_PeltorSurroundFragmentInjector
          .PeltorSurroundFragmentSubcomponent
    create(PeltorSurroundFragment fragment) {
      // A null fragment throws NullPointerException here, so the subcomponent is never built for
      // it.
      Preconditions.checkNotNull(fragment);
      return new PeltorSurroundFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SpeedglasServiceFragmentSubcomponentImpl
    implements
      AndroidBindingModule_SpeedglasServiceFragmentInjector
          .SpeedglasServiceFragmentSubcomponent {
    private SpeedglasServicePresenter injectSpeedglasServicePresenter(
        SpeedglasServicePresenter instance) {
      // Members declared on the BLEConnectablePresenter base type are set before the subclass's
      // own. Any subclass setter that reads the repository or connector therefore finds them
      // already filled.
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      SpeedglasServicePresenter_MembersInjector.injectServiceEventsSynchronizer(
        instance, provideEventsSynchronizerProvider.get());
      return instance;
    }

    private SpeedglasServiceFragment injectSpeedglasServiceFragment(
        SpeedglasServiceFragment instance) {
      SpeedglasServiceFragment_MembersInjector.injectPresenter(
        instance, getSpeedglasServicePresenter());
      return instance;
    }
  }

  private final class SpeedglasProjectSessionsFragmentSubcomponentImpl
    implements
      AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector
          .SpeedglasProjectSessionsFragmentSubcomponent {
    /**
     * The fragment is checked by the factory but not kept. inject() receives it again, so this
     * instance holds no reference to the screen.
     */
    private SpeedglasProjectSessionsFragmentSubcomponentImpl(
        SpeedglasProjectSessionsFragment fragment) {
    }

    @Override
    public void inject(SpeedglasProjectSessionsFragment fragment) {
      injectSpeedglasProjectSessionsFragment(fragment);
    }

    /**
     * A fresh presenter is made on every call. Injecting the same fragment twice replaces its
     * presenter, and nothing is carried over from the old one.
     */
    private SpeedglasProjectSessionsPresenter
    getSpeedglasProjectSessionsPresenter() {
      return injectSpeedglasProjectSessionsPresenter(
        SpeedglasProjectSessionsPresenter_Factory.newInstance());
    }

    /**
     * Base-type members come first, then the three project use cases. The result is fully filled
     * before the fragment sees it.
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

    private SpeedglasProjectSessionsFragment
    injectSpeedglasProjectSessionsFragment(
        SpeedglasProjectSessionsFragment instance) {
      // The presenter is built and fully injected before it is handed over, so the fragment never
      // holds a half-filled presenter.
      SpeedglasProjectSessionsFragment_MembersInjector.injectPresenter(
        instance, getSpeedglasProjectSessionsPresenter());
      SpeedglasProjectSessionsFragment_MembersInjector.injectUiEventBus(
        instance, provideUIEventProvider.get());
      return instance;
    }
  }

  private final class SpeedglasProjectsFragmentSubcomponentImpl
    implements
      AndroidBindingModule_SpeedglasEditProjectsFragmentInjector
          .SpeedglasProjectsFragmentSubcomponent {
    /**
     * The fragment is checked by the factory but not kept; inject() receives it again.
     */
    private SpeedglasProjectsFragmentSubcomponentImpl(
        SpeedglasProjectsFragment fragment) {
    }

    @Override
    public void inject(SpeedglasProjectsFragment fragment) {
      injectSpeedglasProjectsFragment(fragment);
    }

    /**
     * A fresh presenter per injection; state from an earlier presenter is not reused.
     */
    private SpeedglasProjectsPresenter getSpeedglasProjectsPresenter() {
      return injectSpeedglasProjectsPresenter(
        SpeedglasProjectsPresenter_Factory.newInstance());
    }

    /**
     * Base-type members first, then the add-project and project-data use cases.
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

    private SpeedglasProjectsFragment injectSpeedglasProjectsFragment(
        SpeedglasProjectsFragment instance) {
      SpeedglasProjectsFragment_MembersInjector.injectPresenter(
        instance, getSpeedglasProjectsPresenter());
      SpeedglasProjectsFragment_MembersInjector.injectUiEventBus(
        instance, provideUIEventProvider.get());
      return instance;
    }
  }

  private final class SpeedglasUsageFragmentSubcomponentImpl
    implements
      AndroidBindingModule_SpeedglasUsageFragmentInjector
          .SpeedglasUsageFragmentSubcomponent {
    /**
     * The fragment is checked by the factory but not kept; inject() receives it again.
     */
    private SpeedglasUsageFragmentSubcomponentImpl(SpeedglasUsageFragment fragment) {
    }

    @Override
    public void inject(SpeedglasUsageFragment fragment) {
      injectSpeedglasUsageFragment(fragment);
    }

    /**
     * A fresh presenter per injection; state from an earlier presenter is not reused.
     */
    private SpeedglasUsagePresenter getSpeedglasUsagePresenter() {
      return injectSpeedglasUsagePresenter(
        SpeedglasUsagePresenter_Factory.newInstance());
    }

    /**
     * Base-type members first, then the application as Context, then the project-data and
     * stop-project use cases.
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

    private SpeedglasUsageFragment injectSpeedglasUsageFragment(
        SpeedglasUsageFragment instance) {
      SpeedglasUsageFragment_MembersInjector.injectPresenter(
        instance, getSpeedglasUsagePresenter());
      SpeedglasUsageFragment_MembersInjector.injectUiEventBus(
        instance, provideUIEventProvider.get());
      return instance;
    }
  }

  private final class PeltorReconnectFragmentSubcomponentImpl
    implements
      AndroidBindingModule_PeltorReconnectFragmentInjector
          .PeltorReconnectFragmentSubcomponent {
    /**
     * The fragment is checked by the factory but not kept; inject() receives it again.
     */
    private PeltorReconnectFragmentSubcomponentImpl(
        PeltorReconnectFragment fragment) {
    }

    @Override
    public void inject(PeltorReconnectFragment fragment) {
      injectPeltorReconnectFragment(fragment);
    }

    /**
     * A fresh presenter per injection; state from an earlier presenter is not reused.
     */
    private PeltorReconnectPresenter getPeltorReconnectPresenter() {
      return injectPeltorReconnectPresenter(
        PeltorReconnectPresenter_Factory.newInstance());
    }

    /**
     * Only the two base-type members are set. This presenter takes no use cases of its own.
     */
    private PeltorReconnectPresenter injectPeltorReconnectPresenter(
        PeltorReconnectPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      return instance;
    }

    private PeltorReconnectFragment injectPeltorReconnectFragment(
        PeltorReconnectFragment instance) {
      PeltorReconnectFragment_MembersInjector.injectPresenter(
        instance, getPeltorReconnectPresenter());
      return instance;
    }
  }

  private final class PeltorAlertsFragmentSubcomponentImpl
    implements
      AndroidBindingModule_PeltorAlertsFragmentInjector
          .PeltorAlertsFragmentSubcomponent {
    /**
     * The fragment is checked by the factory but not kept; inject() receives it again.
     */
    private PeltorAlertsFragmentSubcomponentImpl(PeltorAlertsFragment fragment) {
    }

    @Override
    public void inject(PeltorAlertsFragment fragment) {
      injectPeltorAlertsFragment(fragment);
    }

    /**
     * A fresh presenter per injection; state from an earlier presenter is not reused.
     */
    private PeltorAlertPresenter getPeltorAlertPresenter() {
      return injectPeltorAlertPresenter(
        PeltorAlertPresenter_Factory.newInstance());
    }

    /**
     * Unlike the other presenters, this one gets only the equipment repository, set through its
     * own members injector rather than the BLEConnectablePresenter one. No BLE connector is given
     * to it.
     */
    private PeltorAlertPresenter injectPeltorAlertPresenter(
        PeltorAlertPresenter instance) {
      PeltorAlertPresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      return instance;
    }

    private PeltorAlertsFragment injectPeltorAlertsFragment(
        PeltorAlertsFragment instance) {
      PeltorAlertsFragment_MembersInjector.injectPresenter(
        instance, getPeltorAlertPresenter());
      return instance;
    }
  }

  private final class PeltorSurroundFragmentSubcomponentImpl
    implements
      AndroidBindingModule_PeltorSurroundFragmentInjector
          .PeltorSurroundFragmentSubcomponent {
    /**
     * The fragment is checked by the factory but not kept; inject() receives it again.
     */
    private PeltorSurroundFragmentSubcomponentImpl(PeltorSurroundFragment fragment) {
    }

    @Override
    public void inject(PeltorSurroundFragment fragment) {
      injectPeltorSurroundFragment(fragment);
    }

    /**
     * A fresh presenter per injection; state from an earlier presenter is not reused.
     */
    private PeltorSurroundPresenter getPeltorSurroundPresenter() {
      return injectPeltorSurroundPresenter(
        PeltorSurroundPresenter_Factory.newInstance());
    }

    /**
     * Only the two base-type members are set. This presenter takes no use cases of its own.
     */
    private PeltorSurroundPresenter injectPeltorSurroundPresenter(
        PeltorSurroundPresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      return instance;
    }

    private PeltorSurroundFragment injectPeltorSurroundFragment(
        PeltorSurroundFragment instance) {
      PeltorSurroundFragment_MembersInjector.injectPresenter(
        instance, getPeltorSurroundPresenter());
      return instance;
    }
  }

  private final class PeltorSidetoneFragmentSubcomponentImpl
    implements
      AndroidBindingModule_PeltorSidetoneFragmentInjector
          .PeltorSidetoneFragmentSubcomponent {
    /**
     * The fragment is not kept; inject() receives it again.
     */
    private PeltorSidetoneFragmentSubcomponentImpl(PeltorSidetoneFragment fragment) {
    }

    @Override
    public void inject(PeltorSidetoneFragment fragment) {
      injectPeltorSidetoneFragment(fragment);
    }

    /**
     * A fresh presenter per call; state from an earlier presenter is not reused.
     */
    private PeltorSidetonePresenter getPeltorSidetonePresenter() {
      return injectPeltorSidetonePresenter(
        PeltorSidetonePresenter_Factory.newInstance());
    }

    /**
     * Only the two base-type members are set. This presenter takes no use cases of its own.
     */
    private PeltorSidetonePresenter injectPeltorSidetonePresenter(
        PeltorSidetonePresenter instance) {
      BLEConnectablePresenter_MembersInjector.injectEquipmentRepository(
        instance, provideEquipmentRepositoryProvider.get());
      BLEConnectablePresenter_MembersInjector.injectBleConnectorUC(
        instance, provideBleConnectorProvider.get());
      return instance;
    }
  }
}
