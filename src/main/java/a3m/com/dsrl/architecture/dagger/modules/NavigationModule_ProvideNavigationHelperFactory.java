package a3m.com.dsrl.architecture.dagger.modules;

import com.quaranix.csce.core.ui.INavigationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Класс-фабрика для генерации {@link INavigationHelper} через Dagger.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class NavigationModule_ProvideNavigationHelperFactory
        implements Factory<INavigationHelper> {
    /**
     * The module whose provideNavigationHelper method creates each helper. It is set once.
     */
    private final NavigationModule module;

    /**
     * Конструктор
     * @param module {@link NavigationModule}
     */
    public NavigationModule_ProvideNavigationHelperFactory(NavigationModule module) {
        this.module = module;
    }

    @Override
    public INavigationHelper get() {
        // Every call goes through the module, so each call returns a new NavigationHelper.
        return provideNavigationHelper(module);
    }

    /**
     * Метод фабричный для создания фабрики {@link NavigationModule_ProvideNavigationHelperFactory}
     * @param module {@link NavigationModule}
     * @return {@link NavigationModule_ProvideNavigationHelperFactory}
     */
    public static NavigationModule_ProvideNavigationHelperFactory create(NavigationModule module) {
        return new NavigationModule_ProvideNavigationHelperFactory(module);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param instance {@link NavigationModule}
     * @return {@link INavigationHelper}
     */
    public static INavigationHelper provideNavigationHelper(NavigationModule instance) {
        // A null helper from the module becomes a NullPointerException with this message, instead
        // of being passed to an injection site.
        return Preconditions.checkNotNull(
                instance.provideNavigationHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
