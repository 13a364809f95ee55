/*
 * Sets the firmware update API and Gson fields on an existing NetworkFirmwareDataSource.
 * injectMembers draws both from the held providers, and the static setters, which the factory
 * reuses, take them directly.
 */
package a3m.com.dsrl.architecture.datasource.network;

import a3m.com.dsrl.architecture.api.SRLFirmwareUpdateApi;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkFirmwareDataSource_MembersInjector implements MembersInjector<NetworkFirmwareDataSource> {
  private final Provider<SRLFirmwareUpdateApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkFirmwareDataSource_MembersInjector(Provider<SRLFirmwareUpdateApi> apiProvider,
      Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<NetworkFirmwareDataSource> create(
      Provider<SRLFirmwareUpdateApi> apiProvider, Provider<Gson> gsonProvider) {
    return new NetworkFirmwareDataSource_MembersInjector(apiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(NetworkFirmwareDataSource instance) {
    // Both providers are asked afresh on each call, and any values already in the fields are
    // replaced.
    injectApi(instance, apiProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectApi(NetworkFirmwareDataSource instance, SRLFirmwareUpdateApi api) {
    // Direct field write, so the field must not be private to the data source.
    instance.api = api;
  }

  public static void injectGson(NetworkFirmwareDataSource instance, Gson gson) {
    instance.gson = gson;
  }
}
