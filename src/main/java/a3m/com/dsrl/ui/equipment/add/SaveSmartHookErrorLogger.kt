/*
 * Logs a failed smart hook save at error level, without stack trace; a null message logs as null.
 */
package a3m.com.dsrl.ui.equipment.add

import android.util.Log

import io.reactivex.functions.Consumer

internal class SaveSmartHookErrorLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Log.e(AddEquipmentPresenter.Companion.TAG, "Error save smart hook:" + throwable.message)
    }

}
