/*
 * Defines the contract between the Peltor alerts screen and its presenter. The view attaches
 * through IBasePresenter, setContent starts loading, and results come back through showAlerts.
 */
package a3m.com.dsrl.ui.equipment.peltor.alerts;

import a3m.com.dsrl.architecture.model.PeltorAlert;

import com.quaranix.csce.core.architecture.presenter.IBasePresenter;

import java.util.List;

public interface IPeltorAlertsContract {

    interface Presenter extends IBasePresenter<View> {

        void setContent(String deviceID);
    }

    interface View {

        void showAlerts(List<PeltorAlert> alerts);

    }

}
