package a3m.com.dsrl.architecture.dagger.components;

import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;
import a3m.com.dsrl.architecture.dagger.modules.APIServiceModule;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AuthFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_AuthNeedActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_LoginActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_TermsFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_WelcomeChoiceActivityInjector;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule_WelcomeChoiceFragmentInjector;
import a3m.com.dsrl.architecture.dagger.modules.BluetoothModule;
import a3m.com.dsrl.architecture.dagger.modules.DSRLUCModule;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule_ProvideNavigationHelperFactory;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule;
import a3m.com.dsrl.architecture.repository.IBleScanRepository;
import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog;
import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog_MembersInjector;
import a3m.com.dsrl.ui.login.AuthFragment;
import a3m.com.dsrl.ui.login.AuthFragment_MembersInjector;
import a3m.com.dsrl.ui.login.AuthPresenter;
import a3m.com.dsrl.ui.login.AuthPresenter_Factory;
import a3m.com.dsrl.ui.login.AuthPresenter_MembersInjector;
import a3m.com.dsrl.ui.login.StartActivity;
import a3m.com.dsrl.ui.login.StartActivity_MembersInjector;
import a3m.com.dsrl.ui.terms.TermsFragment;
import a3m.com.dsrl.ui.terms.TermsFragment_MembersInjector;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity_MembersInjector;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceFragment;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceFragment_MembersInjector;
import a3m.com.dsrl.ui.welcome.presenter.WelcomeChoicePresenter;
import android.app.Application;
import com.google.gson.Gson;
import com.quaranix.csce.core.architecture.broadcast.BluetoothStateReceiver;
import com.quaranix.csce.core.architecture.broadcast.BluetoothStateReceiver_MembersInjector;
import com.quaranix.csce.core.architecture.broadcast.ConnectivityReceiver;
import com.quaranix.csce.core.architecture.broadcast.ConnectivityReceiver_MembersInjector;
import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver;
import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver_MembersInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAPIServiceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_BluetoothStateReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_ConnectivityReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_LocationReceiverInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule_ProfileActivityInjector;
import com.quaranix.csce.core.architecture.dagger.module.CoreAppStateModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreDataSourceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule_ProvideDeviceNameFactory;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreStorageModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreUserProfileModule;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.IAppStateController;
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC;
import com.quaranix.csce.core.ui.profile.ProfileActivity;
import com.quaranix.csce.core.ui.profile.ProfileActivity_MembersInjector;
import com.quaranix.csce.core.ui.profile.ProfilePresenter;
import com.quaranix.csce.core.ui.profile.ProfilePresenter_Factory;
import com.quaranix.csce.core.ui.profile.ProfilePresenter_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the app's activities, fragments, dialog and broadcast receivers. Each bound Android type
 * has a Factory that rejects null and a SubcomponentImpl whose inject fills that object's fields
 * from this component's providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final Application application;

  private final NavigationModule navigationModule;

  private final CoreHelpersModule coreHelpersModule;

  /**
   * The provider fields are not final, and every inner subcomponent reads them through get(). They
   * must be assigned before the first inject call; a null here shows up as a NullPointerException
   * during injection.
   */
  private Provider<IAppStateController> provideAppStateControllerProvider;

  private Provider<PreferenceDataSource> providePreferenceDataSourceProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ILoginRepository> provideLoginRepositoryProvider;

  private Provider<IUserProfileUC> provideUserProfileProvider;

  private Provider<IEquipmentsUC> provideEquipmentsUtilProvider;

  private Provider<IBleScanRepository> provideBleScanRepositoryProvider;

  /**
   * Holds the single required Application until build() passes it to the component.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Null is rejected here, at the setter, so a missing Application shows up where it is passed
      // in.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Fails with an IllegalStateException if application(...) was never called, instead of
      // building a component with a null Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every module is a new instance per build, so components built by separate builders share
      // no module state. The argument order must match the constructor's parameter list.
      return new DaggerApplicationComponent(new NavigationModule(), new APIServiceModule(), new LocationUtilModule(), new HelpersModule(), new DataSourceModule(), new RepositoryModule(), new BluetoothModule(), new GeneralUseCasesModule(), new DSRLUCModule(), new SpeedglasUCModule(), new CoreUserProfileModule(), new CoreDataSourceModule(), new CoreNetworkModule(), new CoreAppStateModule(), new CoreStorageModule(), new CoreAPIServiceModule(), new CoreHelpersModule(), new CoreRepositoryModule(), application);
    }
  }

  private final class TermsFragmentSubcomponentFactory implements AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent create(TermsFragment fragment) {
      // A null fragment is rejected before the subcomponent exists, so inject never receives one
      // from this path.
      Preconditions.checkNotNull(fragment);
      return new TermsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class TermsFragmentSubcomponentImpl implements AndroidBindingModule_TermsFragmentInjector.TermsFragmentSubcomponent {
    /**
     * The fragment is not stored. Injection acts only on the instance later handed to inject.
     */
    private TermsFragmentSubcomponentImpl(TermsFragment fragment) {

    }

    @Override
    public void inject(TermsFragment fragment) {
      injectTermsFragment(fragment);
    }

    /**
     * Returns the instance it was given, so the call can be chained.
     */
    private TermsFragment injectTermsFragment(TermsFragment fragment) {
      TermsFragment_MembersInjector.injectPreferences(fragment, providePreferenceDataSourceProvider.get());
      return fragment;
    }
  }

  private final class AuthFragmentSubcomponentFactory implements AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent create(AuthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AuthFragmentSubcomponentImpl(fragment);
    }
  }

  private final class AuthFragmentSubcomponentImpl implements AndroidBindingModule_AuthFragmentInjector.AuthFragmentSubcomponent {
    private AuthPresenter getAuthPresenter() {
      // Builds a new AuthPresenter on every call, so each injected AuthFragment gets its own
      // presenter. Whether the repository and Gson are shared depends on how their providers were
      // bound. The device name is read from coreHelpersModule on each call, not cached.
      return injectAuthPresenter(AuthPresenter_Factory.newInstance(provideLoginRepositoryProvider.get(), getDeviceIdString(), CoreHelpersModule_ProvideDeviceNameFactory.provideDeviceName(coreHelpersModule), provideGsonProvider.get()));
    }

    private AuthFragmentSubcomponentImpl(AuthFragment fragment) {

    }

    @Override
    public void inject(AuthFragment fragment) {
      injectAuthFragment(fragment);
    }

    /**
     * Runs after the constructor, so these four members are still unset while the AuthPresenter
     * constructor runs. Code that needs them must wait until injection has finished.
     */
    private AuthPresenter injectAuthPresenter(AuthPresenter presenter) {
      AuthPresenter_MembersInjector.injectAppStateController(presenter, provideAppStateControllerProvider.get());
      AuthPresenter_MembersInjector.injectPreferenceDataSource(presenter, providePreferenceDataSourceProvider.get());
      AuthPresenter_MembersInjector.injectStatesObservable(presenter, getStatesObservable());
      AuthPresenter_MembersInjector.injectUserProfileUC(presenter, provideUserProfileProvider.get());
      return presenter;
    }

    private AuthFragment injectAuthFragment(AuthFragment fragment) {
      // A fresh presenter per fragment injection. Re-injecting the same fragment replaces its
      // presenter.
      AuthFragment_MembersInjector.injectPresenter(fragment, getAuthPresenter());
      return fragment;
    }
  }

  private final class ConnectionAvailableDialogSubcomponentFactory implements AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent.Factory {
    @Override
    public AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent create(ConnectionAvailableDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ConnectionAvailableDialogSubcomponentImpl(dialog);
    }
  }

  private final class ConnectionAvailableDialogSubcomponentImpl implements AndroidBindingModule_AuthNeedActivityInjector.ConnectionAvailableDialogSubcomponent {
    private ConnectionAvailableDialogSubcomponentImpl(ConnectionAvailableDialog dialog) {

    }

    @Override
    public void inject(ConnectionAvailableDialog dialog) {
      injectConnectionAvailableDialog(dialog);
    }

    private ConnectionAvailableDialog injectConnectionAvailableDialog(
        ConnectionAvailableDialog dialog) {
      // Only the app state controller is set. The dialog gets nothing else from this component.
      ConnectionAvailableDialog_MembersInjector.injectAppStateController(dialog, provideAppStateControllerProvider.get());
      return dialog;
    }
  }

  private final class StartActivitySubcomponentFactory implements AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent create(StartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartActivitySubcomponentImpl(activity);
    }
  }

  private final class StartActivitySubcomponentImpl implements AndroidBindingModule_LoginActivityInjector.StartActivitySubcomponent {
    private StartActivitySubcomponentImpl(StartActivity activity) {

    }

    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    private StartActivity injectStartActivity(StartActivity activity) {
      // The login repository and user profile use case come from component-level providers, the
      // same ones the auth path reads.
      StartActivity_MembersInjector.injectLoginRepository(activity, provideLoginRepositoryProvider.get());
      // The module method runs on every injection, so whether activities share a navigation helper
      // is decided by that method, not by this component.
      StartActivity_MembersInjector.injectNavigationHelper(activity, NavigationModule_ProvideNavigationHelperFactory.provideNavigationHelper(navigationModule));
      StartActivity_MembersInjector.injectUserProfileUC(activity, provideUserProfileProvider.get());
      return activity;
    }
  }

  private final class WelcomeChoiceFragmentSubcomponentFactory implements AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent create(
        WelcomeChoiceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WelcomeChoiceFragmentSubcomponentImpl(fragment);
    }
  }

  private final class WelcomeChoiceFragmentSubcomponentImpl implements AndroidBindingModule_WelcomeChoiceFragmentInjector.WelcomeChoiceFragmentSubcomponent {
    private WelcomeChoiceFragmentSubcomponentImpl(WelcomeChoiceFragment fragment) {

    }

    /**
     * A new use case is built for each injection and nothing here caches it. Each
     * WelcomeChoiceFragment instance gets its own.
     */
    private BleScanAndValidateUC getBleScanAndValidateUC() {
      return new BleScanAndValidateUC(provideBleScanRepositoryProvider.get(), provideEquipmentsUtilProvider.get());
    }

    /**
     * One presenter per injected fragment, wrapping the use case built just above.
     */
    private WelcomeChoicePresenter getWelcomeChoicePresenter() {
      return new WelcomeChoicePresenter(getBleScanAndValidateUC());
    }

    @Override
    public void inject(WelcomeChoiceFragment fragment) {
      injectWelcomeChoiceFragment(fragment);
    }

    private WelcomeChoiceFragment injectWelcomeChoiceFragment(WelcomeChoiceFragment fragment) {
      WelcomeChoiceFragment_MembersInjector.injectPresenter(fragment, getWelcomeChoicePresenter());
      return fragment;
    }
  }

  private final class WelcomeChoiceActivitySubcomponentFactory implements AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent create(
        WelcomeChoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WelcomeChoiceActivitySubcomponentImpl(activity);
    }
  }

  private final class WelcomeChoiceActivitySubcomponentImpl implements AndroidBindingModule_WelcomeChoiceActivityInjector.WelcomeChoiceActivitySubcomponent {
    private WelcomeChoiceActivitySubcomponentImpl(WelcomeChoiceActivity activity) {

    }

    @Override
    public void inject(WelcomeChoiceActivity activity) {
      injectWelcomeChoiceActivity(activity);
    }

    private WelcomeChoiceActivity injectWelcomeChoiceActivity(WelcomeChoiceActivity activity) {
      // Only preferences are injected, matching TermsFragment.
      WelcomeChoiceActivity_MembersInjector.injectPreferences(activity, providePreferenceDataSourceProvider.get());
      return activity;
    }
  }

  private final class LocationStateReceiverSubcomponentFactory implements CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent.Factory {
    @Override
    public CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent create(
        LocationStateReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new LocationStateReceiverSubcomponentImpl(receiver);
    }
  }

  private final class LocationStateReceiverSubcomponentImpl implements CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent {
    private LocationStateReceiverSubcomponentImpl(LocationStateReceiver receiver) {

    }

    @Override
    public void inject(LocationStateReceiver receiver) {
      injectLocationStateReceiver(receiver);
    }

    private LocationStateReceiver injectLocationStateReceiver(LocationStateReceiver receiver) {
      // Each inject call asks getStatesObservable() again. The connectivity and Bluetooth
      // receivers below are wired the same way.
      LocationStateReceiver_MembersInjector.injectStatesObservable(receiver, getStatesObservable());
      return receiver;
    }
  }

  private final class ConnectivityReceiverSubcomponentFactory implements CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent.Factory {
    @Override
    public CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent create(
        ConnectivityReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new ConnectivityReceiverSubcomponentImpl(receiver);
    }
  }

  private final class ConnectivityReceiverSubcomponentImpl implements CoreAndroidBindingModule_ConnectivityReceiverInjector.ConnectivityReceiverSubcomponent {
    private ConnectivityReceiverSubcomponentImpl(ConnectivityReceiver receiver) {

    }

    @Override
    public void inject(ConnectivityReceiver receiver) {
      injectConnectivityReceiver(receiver);
    }

    private ConnectivityReceiver injectConnectivityReceiver(ConnectivityReceiver receiver) {
      ConnectivityReceiver_MembersInjector.injectStatesObservable(receiver, getStatesObservable());
      return receiver;
    }
  }

  private final class BluetoothStateReceiverSubcomponentFactory implements CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent.Factory {
    @Override
    public CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent create(
        BluetoothStateReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new BluetoothStateReceiverSubcomponentImpl(receiver);
    }
  }

  private final class BluetoothStateReceiverSubcomponentImpl implements CoreAndroidBindingModule_BluetoothStateReceiverInjector.BluetoothStateReceiverSubcomponent {
    private BluetoothStateReceiverSubcomponentImpl(BluetoothStateReceiver receiver) {

    }

    @Override
    public void inject(BluetoothStateReceiver receiver) {
      injectBluetoothStateReceiver(receiver);
    }

    private BluetoothStateReceiver injectBluetoothStateReceiver(BluetoothStateReceiver receiver) {
      BluetoothStateReceiver_MembersInjector.injectStatesObservable(receiver, getStatesObservable());
      return receiver;
    }
  }

  private final class ProfileActivitySubcomponentFactory implements CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent.Factory {
    @Override
    public CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent create(
        ProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileActivitySubcomponentImpl(activity);
    }
  }

  private final class ProfileActivitySubcomponentImpl implements CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent {
    private ProfileActivitySubcomponentImpl(ProfileActivity activity) {

    }

    private ProfilePresenter getProfilePresenter() {
      // Created with no constructor arguments. Both dependencies arrive through member injection
      // afterwards, so the constructor cannot use them.
      return injectProfilePresenter(ProfilePresenter_Factory.newInstance());
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    private ProfilePresenter injectProfilePresenter(ProfilePresenter presenter) {
      // The login repository comes from getLoginRepository(), not from
      // provideLoginRepositoryProvider as in the AuthPresenter and StartActivity paths. Changing
      // one source does not change the other.
      ProfilePresenter_MembersInjector.injectLoginRepository(presenter, getLoginRepository());
      ProfilePresenter_MembersInjector.injectUserProfileUC(presenter, provideUserProfileProvider.get());
      return presenter;
    }

    private ProfileActivity injectProfileActivity(ProfileActivity activity) {
      ProfileActivity_MembersInjector.injectPresenter(activity, getProfilePresenter());
      return activity;
    }
  }
}
