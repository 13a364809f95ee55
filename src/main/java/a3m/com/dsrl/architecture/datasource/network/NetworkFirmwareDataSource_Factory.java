/*
 * Builds NetworkFirmwareDataSource objects by constructing them bare and then setting the firmware
 * update API and Gson fields from the held providers, using
 * NetworkFirmwareDataSource_MembersInjector's static setters.
 */
package a3m.com.dsrl.architecture.datasource.network;

import a3m.com.dsrl.architecture.api.SRLFirmwareUpdateApi;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkFirmwareDataSource_Factory implements Factory<NetworkFirmwareDataSource> {
  private final Provider<SRLFirmwareUpdateApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkFirmwareDataSource_Factory(Provider<SRLFirmwareUpdateApi> apiProvider,
      Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetworkFirmwareDataSource get() {
    // Providers are queried on each call, so every instance gets whatever API and Gson the
    // providers return at that moment.
    NetworkFirmwareDataSource instance = new NetworkFirmwareDataSource();
    NetworkFirmwareDataSource_MembersInjector.injectApi(instance, apiProvider.get());
    NetworkFirmwareDataSource_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static NetworkFirmwareDataSource_Factory create(Provider<SRLFirmwareUpdateApi> apiProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkFirmwareDataSource_Factory(apiProvider, gsonProvider);
  }

  /**
   * Skips injection: the returned object has no API or Gson set.
   */
  public static NetworkFirmwareDataSource newInstance() {
    return new NetworkFirmwareDataSource();
  }
}
