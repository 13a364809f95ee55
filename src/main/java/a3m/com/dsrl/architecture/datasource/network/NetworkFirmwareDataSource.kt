/*
 * Implements the firmware data source over SRLFirmwareUpdateApi. Each method runs its Retrofit
 * call synchronously with execute(), so it blocks the calling thread. The api and gson fields are
 * field-injected, and they must be set before any method runs, or lateinit access throws. A
 * non-successful response is logged and then thrown as an exception. Only the download and status
 * calls turn a 401 into NotAuthorizedException.
 */
package a3m.com.dsrl.architecture.datasource.network

import a3m.com.dsrl.architecture.api.SRLFirmwareUpdateApi
import a3m.com.dsrl.dfu.model.UpdatePackageItem

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.InputStream
import java.util.Arrays

import javax.inject.Inject

class NetworkFirmwareDataSource @Inject constructor() : INetworkFirmwareDataSource {

    companion object {
        private val TAG = NetworkFirmwareDataSource::class.java.simpleName
    }

    @Inject
    lateinit var api: SRLFirmwareUpdateApi

    @Inject
    lateinit var gson: Gson

    @Throws(Exception::class)
    override fun getUpdatePackages(): List<UpdatePackageItem> {
        val response = api.updatePackages.execute()
        return if (response.isSuccessful) {
            // An anonymous TypeToken keeps the List element type that erasure would otherwise
            // drop, so Gson can build UpdatePackageItem objects.
            val type = object : TypeToken<List<UpdatePackageItem>>() {}.type
            gson.fromJson(response.body()?.string(), type)
        } else {
            Log.e(TAG, "error code:${response.code()} message: ${response.message()}")
            throw Exception("request error: ${response.message()}")
        }
    }

    @Throws(Exception::class)
    override fun getFirmwareFile(packageId: Int, equipmentUid: String): InputStream? {
        // The uid is split on ':' and rendered with Arrays.toString, so "a:b" is sent as "[a, b]",
        // and a uid with no ':' such as "a" is sent as "[a]".
        val bodyTypes = Arrays.toString(equipmentUid.split(":").toTypedArray())
        val response = api.downloadUpdatePackage(packageId, bodyTypes).execute()
        return if (response.isSuccessful) {
            // The stream reads straight from the open response body, so the caller owns it and
            // should close it.
            response.body()?.byteStream()
        } else {
            Log.e(TAG, "error code:${response.code()} message:${response.message()}")
            if(response.code() == 401) throw NotAuthorizedException(response.message())
            else throw Exception("request error: ${response.message()}")
        }
    }

    @Throws(Exception::class)
    override fun updateFirmwareStatus(packetId: Int, equipmentUid: String, status: String?): Boolean {
        // Builds the same bracketed list form as getFirmwareFile, so "a:b" becomes "[a, b]".
        val body = Arrays.toString(equipmentUid.split(":").toTypedArray())
        val response = api.updateStatus(body, packetId, status).execute()
        if (response.isSuccessful) {
            // Reading string() consumes the response body, which is used here only for logging.
            Log.i(TAG, "response: ${response.body()?.string()}")
        } else {
            Log.e(TAG, "error code:${response.code()} message: ${response.message()}")
            if(response.code() == 401) throw NotAuthorizedException(response.message())
            else throw Exception("request error: ${response.message()}")
        }
        // True is returned only on success, because every failure throws instead of returning
        // false.
        return true
    }
}
