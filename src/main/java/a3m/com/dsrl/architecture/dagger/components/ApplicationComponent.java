/*
 * Builds the application-wide Dagger graph. It joins the app's own modules and the shared core
 * modules into one @Singleton component, and it injects the application class through
 * AndroidInjector. It also declares explicit inject methods for objects it does not construct
 * itself. The only outside input is the Application, supplied through the Builder before build().
 * Subcomponents registered in AndroidBindingModule inherit every binding made here.
 */
package a3m.com.dsrl.architecture.dagger.components;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.architecture.blenewarch.repo.DSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.PeltorRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.SHRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.SpeedglasRepository;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService;
import a3m.com.dsrl.architecture.dagger.modules.APIServiceModule;
import a3m.com.dsrl.architecture.dagger.modules.AndroidBindingModule;
import a3m.com.dsrl.architecture.dagger.modules.BluetoothModule;
import a3m.com.dsrl.architecture.dagger.modules.DSRLUCModule;
import a3m.com.dsrl.architecture.dagger.modules.DataSourceModule;
import a3m.com.dsrl.architecture.dagger.modules.GeneralUseCasesModule;
import a3m.com.dsrl.architecture.dagger.modules.HelpersModule;
import a3m.com.dsrl.architecture.dagger.modules.LocationUtilModule;
import a3m.com.dsrl.architecture.dagger.modules.NavigationModule;
import a3m.com.dsrl.architecture.dagger.modules.RepositoryModule;
import a3m.com.dsrl.architecture.dagger.modules.SpeedglasUCModule;
import a3m.com.dsrl.architecture.dagger.modules.screens.AuthModule;
import a3m.com.dsrl.dfu.FirmwareUpdater;
import a3m.com.dsrl.iot.LogUploadWorker;
import a3m.com.dsrl.iot.SmartHookLogUploadWorker;

import android.app.Application;

import com.quaranix.csce.core.architecture.dagger.module.CoreAPIServiceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreAndroidBindingModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreAppStateModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreApplicationModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreDataSourceModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreHelpersModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreNetworkModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreRepositoryModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreStorageModule;
import com.quaranix.csce.core.architecture.dagger.module.CoreUserProfileModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
        AndroidSupportInjectionModule.class,
        NavigationModule.class,
        APIServiceModule.class,
        LocationUtilModule.class,
        HelpersModule.class,
        DataSourceModule.class,
        RepositoryModule.class,
        BluetoothModule.class,
        AuthModule.class,
        GeneralUseCasesModule.class,
        DSRLUCModule.class,
        SpeedglasUCModule.class,
        CoreUserProfileModule.class,
        CoreDataSourceModule.class,
        CoreNetworkModule.class,
        CoreAppStateModule.class,
        CoreApplicationModule.class,
        CoreStorageModule.class,
        CoreAndroidBindingModule.class,
        CoreAPIServiceModule.class,
        CoreHelpersModule.class,
        CoreRepositoryModule.class,
        AndroidBindingModule.class
    }
)
public interface ApplicationComponent extends AndroidInjector<App3M> {

  // Members injection: fills the @Inject fields and methods of a DSRLRepository that already
  // exists, using this graph; Dagger does not construct the repository through this method.
  void inject(DSRLRepository dsrlRepository);

  // Same contract for PeltorRepository: the instance must exist before it is passed in.
  void inject(PeltorRepository entity);

  void inject(SHRepository entity);

  // Each overload is chosen by the argument's static type, so a subclass passed here receives only
  // the members visible to SpeedglasRepository.
  void inject(SpeedglasRepository entity);

  // SmartHookService is also registered in AndroidBindingModule, so it can be injected either
  // through this method or through its own subcomponent, with the same parent bindings.
  void inject(SmartHookService entity);

  void inject(SpeedglasSecureConnectionService entity);

  void inject(FirmwareUpdater entity);

  // Lets an existing LogUploadWorker receive its @Inject members from the singleton graph.
  void inject(LogUploadWorker entity);

  void inject(SmartHookLogUploadWorker entity);

  // build() requires application(...) to have been called first; otherwise Dagger's builder throws
  // IllegalStateException.
  @Component.Builder
  interface Builder {
    /**
     * Puts the given Application into the graph so modules and constructors can request
     * Application directly; a null argument is rejected.
     */
    @BindsInstance
    Builder application(Application application);

    ApplicationComponent build();
  }
}
