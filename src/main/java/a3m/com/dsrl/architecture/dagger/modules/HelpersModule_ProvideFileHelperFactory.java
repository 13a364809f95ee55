/*
 * Produces FileHelper by taking a Context from contextProvider and passing it to
 * HelpersModule.provideFileHelper, which constructs a new FileHelper.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.utils.FileHelper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpersModule_ProvideFileHelperFactory implements Factory<FileHelper> {
  private final HelpersModule module;
  /**
   * Queried only in get(), once per call.
   */
  private final Provider<Context> contextProvider;

  public HelpersModule_ProvideFileHelperFactory(HelpersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public FileHelper get() {
    // The module binding is unscoped and uses new, so every call returns a distinct FileHelper.
    return provideFileHelper(module, contextProvider.get());
  }

  public static HelpersModule_ProvideFileHelperFactory create(HelpersModule module,
      Provider<Context> contextProvider) {
    return new HelpersModule_ProvideFileHelperFactory(module, contextProvider);
  }

  public static FileHelper provideFileHelper(HelpersModule instance, Context context) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFileHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
