/*
 * Produces SRLFirmwareUpdateApi for the component. get() pulls a Retrofit from its provider on
 * every call and hands it to the module's method, so nothing is cached here.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.api.SRLFirmwareUpdateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class APIServiceModule_ProvideSRLFirmwareUpdateApiFactory implements Factory<SRLFirmwareUpdateApi> {
  private final APIServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public APIServiceModule_ProvideSRLFirmwareUpdateApiFactory(APIServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SRLFirmwareUpdateApi get() {
    return provideSRLFirmwareUpdateApi(module, retrofitProvider.get());
  }

  public static APIServiceModule_ProvideSRLFirmwareUpdateApiFactory create(APIServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new APIServiceModule_ProvideSRLFirmwareUpdateApiFactory(module, retrofitProvider);
  }

  public static SRLFirmwareUpdateApi provideSRLFirmwareUpdateApi(APIServiceModule instance,
      Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException right here instead of
    // letting null reach an injection site.
    return Preconditions.checkNotNull(instance.provideSRLFirmwareUpdateApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
