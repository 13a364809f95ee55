/*
 * Retrofit interface for the firmware update server: list the available update packages, download
 * one package for a given equipment UUID, and report an update's status. Each method returns an
 * unexecuted Call of raw ResponseBody, so callers parse the JSON or bytes themselves.
 */
package a3m.com.dsrl.architecture.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface SRLFirmwareUpdateApi {
    @GET("/api/DownloadUpdatePackage/{updateId}/{equipmentUuid}")
    @Streaming
    Call<ResponseBody>downloadUpdatePackage(@Path("updateId") int updateId, @Path("equipmentUuid") String equipmentUuid);

    @GET("/api/GetUpdatePackages/")
    @Headers("Content-Type:application/json; charset=utf-8")
    Call<ResponseBody>getUpdatePackages();

    @PUT("/api/UpdatePackageStatus/{equipmentUuid}/{firmwareUpdateId}/statusCode")
    Call<ResponseBody>updateStatus(@Path("equipmentUuid") String equipmentUuid, @Path("firmwareUpdateId") int id,
                                          @Query("statusCode") String status);
}
