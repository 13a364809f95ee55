package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.speedglas.project.UIEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Класс-фабрика для генерации{@link UIEventBus} через Dagger.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class HelpersModule_ProvideUIEventFactory implements Factory<UIEventBus> {
    /**
     * The module whose provideUIEvent method supplies every bus this factory returns. It is set
     * once and never replaced.
     */
    private final HelpersModule module;

    /**
     * Конструктор
     * @param module {@link HelpersModule}
     */
    public HelpersModule_ProvideUIEventFactory(HelpersModule module) {
        this.module = module;
    }

    /**
     * Each call goes back to the module method. This factory keeps no instance of its own, so any
     * reuse of a single bus depends on that method.
     */
    @Override
    public UIEventBus get() {
        return provideUIEvent(module);
    }

    /**
     * Метод фабричный для создания фабрики {@link HelpersModule_ProvideUIEventFactory}
     * @param module {@link HelpersModule}
     * @return {@link HelpersModule_ProvideUIEventFactory}
     */
    public static HelpersModule_ProvideUIEventFactory create(HelpersModule module) {
        return new HelpersModule_ProvideUIEventFactory(module);
    }

    /**
     * Статический провайдер внедрения зависимостей
     * @param module {@link HelpersModule}
     * @return {@link UIEventBus}
     */
    public static UIEventBus provideUIEvent(HelpersModule module) {
        // If the module returns null, this throws a NullPointerException with the message below,
        // so null never reaches an injection site.
        return Preconditions.checkNotNull(
                module.provideUIEvent(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
