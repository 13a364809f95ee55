/*
 * Contract for syncing a device's clock by its id, emitting the sync time.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.dsrl

import io.reactivex.Observable

interface IDSRLSyncTimeUC {
    fun syncTime(deviceId: String): Observable<Long>
}
