/*
 * Logs a throwable's message at debug level under the presenter's tag, writing an empty string
 * when the message is null.
 */
package a3m.com.dsrl.ui.equipment.add

import android.util.Log

import io.reactivex.functions.Consumer

internal class CancelAddingErrorLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        val message = throwable.message
        Log.d(AddEquipmentPresenter.TAG, if (message == null) "" else message)
    }
}
