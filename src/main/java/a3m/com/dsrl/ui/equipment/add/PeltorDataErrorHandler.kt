/*
 * Error consumer for RxJava streams that logs failures from setting Peltor data under the
 * presenter's tag and does not rethrow.
 */
package a3m.com.dsrl.ui.equipment.add

import android.util.Log

import io.reactivex.functions.Consumer

private object PeltorDataErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e(AddEquipmentPresenter.TAG, "Set peltor data: " + throwable.message)
    }
}
