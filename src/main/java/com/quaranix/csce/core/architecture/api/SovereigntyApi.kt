/*
 * Declares a Retrofit call that fetches per-country data sovereignty classifications for a
 * language culture, emitted as an RxJava Observable.
 */
package com.quaranix.csce.core.architecture.api

import com.quaranix.csce.core.architecture.model.CountryView
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SovereigntyApi {
    @GET("/api/v10/DataSovereigntyClassifications/{languageCultureCode}")
    fun getDataSovereigntyClassifications(@Header("ApiKey") apiKey: String, @Path("languageCultureCode") languageCultureCode: String): Observable<List<CountryView>>

    companion object {

        // The GET path spells out the same version literally, so changing one needs the other.
        const val AUTH_API_VERSION = "v10"
    }
}
