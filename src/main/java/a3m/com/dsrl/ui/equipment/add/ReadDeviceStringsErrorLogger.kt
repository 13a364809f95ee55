/*
 * Logs a failed read at error level under the presenter tag, passing the throwable so its stack
 * trace is written.
 */
package a3m.com.dsrl.ui.equipment.add

import android.util.Log

import io.reactivex.functions.Consumer

internal class ReadDeviceStringsErrorLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        Log.e(AddEquipmentPresenter.Companion.TAG, "Request peripheral id: ", e)
    }
}
