/*
 * Sets up the application object for dependency injection. It holds one Provider per injected
 * value, and injectMembers pulls each value and writes it into the instance. The five framework
 * dispatching injectors go through the dagger.android helper. The support-library fragment
 * injector goes through the helper of the same name in dagger.android.support. The analytics
 * repository goes through this class's own static setter, and each provider is asked once per
 * injectMembers call.
 */
package a3m.com.dsrl;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.quaranix.csce.core.architecture.repository.analytic.IAdobeAnalyticsRepository;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the injectors App3M inherits from DaggerApplication, then its own analytics repository
 * field.
 */
public final class App3M_MembersInjector implements MembersInjector<App3M> {
  /**
   * Providers are kept unresolved, and get() is called only in injectMembers, so building the
   * injector obtains no values.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  /**
   * This is the support-library Fragment, spelled out in full because the simple name Fragment
   * already refers to android.app.Fragment through the import.
   */
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<IAdobeAnalyticsRepository> adobeAnalyticsRepositoryProvider;

  public App3M_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider,
      Provider<IAdobeAnalyticsRepository> adobeAnalyticsRepositoryProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.adobeAnalyticsRepositoryProvider = adobeAnalyticsRepositoryProvider;
  }

  /**
   * Static factory that takes the same seven providers, in the same order, as the constructor.
   */
  public static MembersInjector<App3M> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider,
      Provider<IAdobeAnalyticsRepository> adobeAnalyticsRepositoryProvider) {
    return new App3M_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        supportFragmentInjectorProvider,
        adobeAnalyticsRepositoryProvider);
  }

  /**
   * The inherited injectors are set first, then the application's own field.
   */
  @Override
  public void injectMembers(App3M instance) {
    // Each provider is read at this moment, so the instance gets whatever object the provider
    // returns during this injection.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjectorProvider.get());
    // Runs after the five framework injectors are set and before the support-fragment injector and
    // the analytics field; it takes no value from a provider.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Fully qualified because the imported DaggerApplication_MembersInjector is the dagger.android
    // one, and this is the support-library helper with the same simple name.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    injectAdobeAnalyticsRepository(instance, adobeAnalyticsRepositoryProvider.get());
  }

  /**
   * Writes adobeAnalyticsRepository directly, so the field must stay non-private.
   */
  public static void injectAdobeAnalyticsRepository(
      App3M instance, IAdobeAnalyticsRepository adobeAnalyticsRepository) {
    instance.adobeAnalyticsRepository = adobeAnalyticsRepository;
  }
}
