/*
 * Checks the rule that refuses equipment held by another company. The test stores a signed-in user
 * of company "acme" and a company record that lists one address under "other-co". It then asks the
 * equipments use case about two addresses. The lifeline address is attached to the active company
 * first and must not count as another company's. The SmartHook address, listed only in the other
 * record, must count as another company's.
 */
package a3m.com.dsrl.equipment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaranix.csce.core.architecture.model.DevicesToCompanyModel;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC;

/** The grant rule of the add flow's search (AddEquipmentUC): equipment attached to another company is refused. */
@RunWith(RobolectricTestRunner.class)
public class CompanyEquipmentTest {

    @Test
    public void ownCompanysEquipmentIsNotAnotherCompanys() {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "3a5b1c9d2e4f6a7b");
        // The stored user gives the company guid "acme", which differs from the other record's
        // company id, so the two cases stay apart.
        LoginResponse user = new LoginResponse();
        user.setUserId("user-1");
        user.setCompanyGuid("acme");
        FlowManager.getModelAdapter(LoginResponse.class).save(user);
        DevicesToCompanyModel other = new DevicesToCompanyModel();
        other.setCompanyId("other-co");
        other.addDeviceId("D0:3E:5A:20:04:17");
        FlowManager.getModelAdapter(DevicesToCompanyModel.class).insert(other);

        IEquipmentsUC equipments = ProgramHost.component("provideEquipmentsUtilProvider");
        // Attaching first puts the lifeline address under the user's own company, so the check on
        // the next line must answer false for it.
        assertTrue(equipments.attachEquipmentToActiveCompany("D0:3E:5A:10:02:31").blockingFirst());
        assertFalse(equipments.isEquipmentAttachedToAnotherCompany("D0:3E:5A:10:02:31").blockingFirst());
        assertTrue(equipments.isEquipmentAttachedToAnotherCompany("D0:3E:5A:20:04:17").blockingFirst());
    }
}
