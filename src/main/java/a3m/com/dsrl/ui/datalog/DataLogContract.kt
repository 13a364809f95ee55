/*
 * Declares the data log screen's contract between a view and a presenter. The model holds a device
 * MAC address and a selected period: a type plus from and to bounds. The presenter takes range
 * changes, download clicks, permission grants and a CSVHelper. The view shows entries, opens the
 * range screen, checks and requests permissions, and shares a file by email.
 */
package a3m.com.dsrl.ui.datalog

import a3m.com.dsrl.db.model.LogEntry
import a3m.com.dsrl.ui.equipment.usage.graph.base.IView
import a3m.com.dsrl.utils.CSVHelper
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import java.io.File

interface DataLogContract {
    class Model {
        var deviceMacAddress: String? = null
        var periodType: Int = 0
        var periodFrom: Int = 0
        var periodTo: Int = 0
    }

    interface View : IView {
        fun navigateToRangeScreen(selectedPeriodType: Int)
        fun displayData(entries: List<LogEntry>)
        fun checkPermission(permission: String): Boolean
        fun requestPermission(permission: String)
        fun shareViaEmail(file: File)
    }

    interface Presenter : IBasePresenter<View> {
        fun setCsvHelper(helper: CSVHelper)
        fun onRangeChanged(periodType: Int, from: Int, to: Int)
        fun onDownloadLogClicked()
        fun onPermissionGranted(permissions: Array<String>)
    }
}
