/*
 * Pairs a view that shows one Equipment's details with a presenter that loads it by device key and
 * pushes it to updateInfo.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.presenter.IBasePresenter;

public interface SmartHookSupportContract {
    interface View {

        void updateInfo(Equipment equipment);
    }

    interface Presenter extends IBasePresenter<View> {

        void loadEquipment(String deviceId);
    }
}
