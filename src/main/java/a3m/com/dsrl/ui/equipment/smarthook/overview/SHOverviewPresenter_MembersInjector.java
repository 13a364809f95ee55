/*
 * Fills the two injected fields of an already constructed SHOverviewPresenter for Dagger.
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * writes the package-visible field directly. The factory reuses these same setters after it
 * constructs a presenter.
 */
package a3m.com.dsrl.ui.equipment.smarthook.overview;

import a3m.com.dsrl.utils.CSVHelper;

import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SHOverviewPresenter_MembersInjector
    implements MembersInjector<SHOverviewPresenter> {
  private final Provider<CSVHelper> csvHelperProvider;

  private final Provider<IEquipmentRepository> equipmentRepositoryProvider;

  public SHOverviewPresenter_MembersInjector(
      Provider<CSVHelper> csvHelperProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    this.csvHelperProvider = csvHelperProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
  }

  public static MembersInjector<SHOverviewPresenter> create(
      Provider<CSVHelper> csvHelperProvider,
      Provider<IEquipmentRepository> equipmentRepositoryProvider) {
    return new SHOverviewPresenter_MembersInjector(
        csvHelperProvider, equipmentRepositoryProvider);
  }

  @Override
  public void injectMembers(SHOverviewPresenter instance) {
    injectCsvHelper(instance, csvHelperProvider.get());
    // The order does not matter: the two setters write independent fields, and neither reads the
    // other.
    injectEquipmentRepository(instance, equipmentRepositoryProvider.get());
  }

  public static void injectCsvHelper(SHOverviewPresenter instance, CSVHelper csvHelper) {
    instance.csvHelper = csvHelper;
  }

  public static void injectEquipmentRepository(
      SHOverviewPresenter instance, IEquipmentRepository equipmentRepository) {
    instance.equipmentRepository = equipmentRepository;
  }
}
