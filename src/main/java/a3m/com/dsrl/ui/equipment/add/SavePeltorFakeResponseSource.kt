/*
 * Each subscription synchronously gets exactly one response from createFakeResponse, then
 * completion; there is never an error.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.ble.command.response.WriteCommandResponse

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

// Emits a fake write response without talking to the device
internal object SavePeltorFakeResponseSource : ObservableSource<WriteCommandResponse?> {
    override fun subscribe(observer: Observer<in WriteCommandResponse?>) {
        // onSubscribe must precede onNext; the empty disposable means disposing has no effect.
        observer.onSubscribe(Disposables.empty())
        observer.onNext(WriteCommandResponse.Companion.createFakeResponse())
        observer.onComplete()
    }
}
