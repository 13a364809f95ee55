/*
 * Logs a failed DSRL save at debug level under the presenter tag; a null message is logged as the
 * text null.
 */
package a3m.com.dsrl.ui.equipment.add

import android.util.Log

import io.reactivex.functions.Consumer

internal class SaveDsrlErrorLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Log.d(AddEquipmentPresenter.Companion.TAG, "Save dsrl error: " + throwable.message)
    }

}
