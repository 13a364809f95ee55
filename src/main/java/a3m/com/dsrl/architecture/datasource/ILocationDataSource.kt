/*
 * Contract for a location source that can be connected and disconnected and that exposes Location
 * values as an Observable.
 */
package a3m.com.dsrl.architecture.datasource

import android.location.Location
import io.reactivex.Observable

interface ILocationDataSource {
    fun connect()

    fun disconnect()
    fun requestLastLocation()
    fun getLocation(): Observable<Location>
}
