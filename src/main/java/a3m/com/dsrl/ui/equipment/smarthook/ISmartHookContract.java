/*
 * Pairs an empty view interface with a presenter whose only added call requests a log upload.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import com.quaranix.csce.core.architecture.presenter.IBasePresenter;

interface ISmartHookContract {

    interface ISmartHookView {
    }

    interface ISmartHookPresenter extends IBasePresenter<ISmartHookView> {
        void forceUploadLogs();
    }
}
