package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.CreateEventUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ICreateEventUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SyncServiceEventsUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectSessionUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectSessionUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.ProjectDataUC;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.StopProjectUC;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Модуль внедрения зависимостей DI для {@link dagger.Module} для Speedglas-а
 */
@dagger.Module
public class SpeedglasUCModule {

    /* **********************************************************************
    Modules
    ********************************************************************** */

    /**
     * Предоставление экземпляра {@link ICreateEventUC}.
     * @param uc {@link CreateEventUC}
     * @return {@link ICreateEventUC}
     */
    @Provides
    @Singleton
    ICreateEventUC provideSaver(CreateEventUC uc) {
        // The method name differs from the bound type. Consumers are matched by the return type
        // ICreateEventUC, but the matching factory calls this method by its name.
        return uc;
    }

    /**
     * Предоставление экземпляра {@link ISyncServiceEventsUC}.
     * @param uc {@link SyncServiceEventsUC}
     * @return {@link ISyncServiceEventsUC}
     */
    @Provides
    @Singleton
    ISyncServiceEventsUC provideEventsSynchronizer(SyncServiceEventsUC uc) {
        // Binds ISyncServiceEventsUC to the injected SyncServiceEventsUC. @Singleton gives every
        // consumer the same instance.
        return uc;
    }

    /**
     * Предоставление экземпляра {@link IAddProjectUC}.
     * @param uc {@link AddProjectUC}
     * @return {@link IAddProjectUC}
     */
    @Provides
    @Singleton
    IAddProjectUC provideAddProjectUC(AddProjectUC uc) {
        // Returns the concrete use case as its interface. With @Singleton, one AddProjectUC is
        // shared by all its users.
        return uc;
    }

    /**
     * Предоставление экземпляра {@link IAddProjectSessionUC}.
     * @param uc {@link AddProjectSessionUC}
     * @return {@link IAddProjectSessionUC}
     */
    @Provides
    @Singleton
    IAddProjectSessionUC provideAddProjectSessionUC(AddProjectSessionUC uc) {
        // Binds IAddProjectSessionUC to AddProjectSessionUC. All consumers receive the same scoped
        // instance.
        return uc;
    }

    /**
     * Предоставление экземпляра {@link IStopProjectUC}.
     * @param uc {@link StopProjectUC}
     * @return {@link IStopProjectUC}
     */
    @Provides
    @Singleton
    IStopProjectUC provideStopProjectUC(StopProjectUC uc) {
        // Interface binding for StopProjectUC. @Singleton means state held in the use case is
        // shared by every consumer.
        return uc;
    }

    /**
     * Предоставление экземпляра {@link IProjectDataUC}.
     * @param uc {@link ProjectDataUC}
     * @return {@link IProjectDataUC}
     */
    @Provides
    @Singleton
    IProjectDataUC provideProjectDataUC(ProjectDataUC uc) {
        // Exposes ProjectDataUC as IProjectDataUC, with one shared instance per component.
        return uc;
    }
}
