/*
 * Supplies SRLFirmwareUpdateApi by asking the Retrofit qualified as RETROFIT_FUSION_MOBILE to
 * create an implementation of that interface; there is no scope, so every request calls create
 * again.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.api.SRLFirmwareUpdateApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class APIServiceModule {

  @Provides
  public SRLFirmwareUpdateApi provideSRLFirmwareUpdateApi(
      @Named("RETROFIT_FUSION_MOBILE") final Retrofit pRetrofit) {
    final SRLFirmwareUpdateApi firmwareUpdateApi = pRetrofit.create(SRLFirmwareUpdateApi.class);
    return firmwareUpdateApi;
  }
}
