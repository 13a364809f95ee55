/*
 * Holds one beacon record as Gson fills it from JSON, with each field bound by @SerializedName to
 * a capitalized key. A field stays null when its key is absent. All values, dates and battery
 * voltage included, arrive as strings.
 */
package a3m.com.dsrl.db.model

import com.google.gson.annotations.SerializedName

class BeaconApiData {

    @SerializedName("BeaconGuid")
    private var beaconGuid: String? = null


    @SerializedName("Namespace")
    private var namespace: String? = null


    /**
     * code and areaName have private setters, so outside code can read them but not change them
     * after Gson sets them.
     */
    @SerializedName("Code")
    var code: String? = null
        private set


    @SerializedName("Name")
    private var name: String? = null


    /**
     * Held as text, so any numeric use must parse it first.
     */
    @SerializedName("BatteryVoltage")
    private var batteryVoltage: String? = null

    @SerializedName("LastInteractionDate")
    private var lastInteractionDate: String? = null

    @SerializedName("AreaGuid")
    private var areaGuid: String? = null

    @SerializedName("AreaName")
    var areaName: String? = null
        private set

    @SerializedName("CompanyGuid")
    private var companyGuid: String? = null

    @SerializedName("CompanyName")
    private var companyName: String? = null

    @SerializedName("CreateUserName")
    private var createUserName: String? = null

    @SerializedName("CreateDateTime")
    private var createDateTime: String? = null


    @SerializedName("ChangeUserName")
    private var changeUserName: String? = null


    @SerializedName("ChangeDateTime")
    private var changeDateTime: String? = null


    @SerializedName("ActiveInd")
    private var activeInd: String? = null

}
