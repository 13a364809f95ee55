/*
 * Builds SHOverviewPresenter instances for Dagger: get() calls the no-argument constructor, then
 * asks each provider for a value and assigns the two fields through the members injector's static
 * setters. Each get() call creates a new presenter.
 */
package a3m.com.dsrl.ui.equipment.smarthook.overview;

import a3m.com.dsrl.utils.CSVHelper;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SHOverviewPresenter_Factory implements Factory<SHOverviewPresenter> {
  private final Provider<CSVHelper> csvHelperProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public SHOverviewPresenter_Factory(
      Provider<CSVHelper> csvHelperProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.csvHelperProvider = csvHelperProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  @Override
  public SHOverviewPresenter get() {
    SHOverviewPresenter instance = newInstance();
    SHOverviewPresenter_MembersInjector.injectCsvHelper(instance, csvHelperProvider.get());
    SHOverviewPresenter_MembersInjector.injectEquipmentRepository(
        instance, equipmentRepositoryProvider.get());
    return instance;
  }

  public static SHOverviewPresenter_Factory create(
      Provider<CSVHelper> csvHelperProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new SHOverviewPresenter_Factory(csvHelperProvider, equipmentRepositoryProvider);
  }

  /**
   * Returns a presenter with no fields injected; the caller must set csvHelper and
   * equipmentRepository itself.
   */
  public static SHOverviewPresenter newInstance() {
    return new SHOverviewPresenter();
  }
}
