package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.NavigationHelper;

import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.Provides;

/**
 * Модуль внедрения зависимостей DI для {@link dagger.Module} для {@link INavigationHelper} через Dagger.
 */
@dagger.Module
public class NavigationModule {

    /* **********************************************************************
    Modules
    ********************************************************************** */
    /**
     * Предоставление экземпляра{@link NavigationHelper}.
     * @return {@link INavigationHelper}
     */
    @SuppressWarnings("SpellCheckingInspection")
    @Provides
    public INavigationHelper provideNavigationHelper() {
        // No scope annotation, so every injection gets its own new NavigationHelper, and no state
        // is shared between them.
        return new NavigationHelper();
    }
}
