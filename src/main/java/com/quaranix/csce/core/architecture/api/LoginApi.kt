package com.quaranix.csce.core.architecture.api

import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel
import com.quaranix.csce.core.architecture.model.RegisterAnonymousDeviceResponse
import com.quaranix.csce.core.architecture.model.login.LoginResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The auth API (the RETROFIT_AUTH Retrofit). Calls other than sign-in carry the stored token as
 * a Bearer header (CoreNetworkModule). Field names follow the API's PascalCase JSON names.
 */
interface LoginApi {

    /**
     * A 401 from this path leaves the stored credentials alone (CoreNetworkModule); any other
     * error body is a JSON array of ApiError.
     */
    @FormUrlEncoded
    @POST("/api/v10/DeviceLogin")
    fun signIn(@Field("UserName") username: String,
               @Field("Password") password: String,
               @Field("DeviceId") deviceId: String): Observable<LoginResponse>

    /**
     * Registers this device for the signed-in user; answers with the device's IoT hub credentials.
     */
    @FormUrlEncoded
    @POST("/api/v10/RegisterDevice")
    fun registerDevice(@Field("DeviceKey") deviceKey: String,
                       @Field("DeviceName") deviceName: String): Observable<IOTHubCredentialsModel>

    @POST("/api/v10/DeviceLogout")
    fun logOut(): Observable<Boolean>

    /**
     * Answers with the new token.
     */
    @FormUrlEncoded
    @POST("/api/v10/RenewToken")
    fun renewToken(@Field("CompanyGuid") companyGuid: String?,
                   @Field("UserId") userId: String?,
                   @Field("DeviceUuid") deviceUuid: String?): Observable<String>

    @FormUrlEncoded
    @POST("/api/v10/RegisterAnonymousDevice")
    fun registerAnonymousDevice(@Field("CompanyGuid") companyGuid: String?,
                                @Field("UserId") userId: String?,
                                @Field("DeviceUuid") deviceUuid: String?,
                                @Field("DeviceModel") deviceModel: String?,
                                @Field("OsVersion") osVersion: String?,
                                @Field("AppVersion") appVersion: String?,
                                @Field("Locale") locale: String?,
                                @Field("CountryId") countryId: Int): Observable<RegisterAnonymousDeviceResponse>
}
