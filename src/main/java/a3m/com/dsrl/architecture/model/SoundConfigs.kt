/*
 * Bundles five parsed configuration responses (phone, radio, PTT, media and surround) into one
 * mutable holder that can be filled one field at a time.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.ble.command.response.peltor.PeltorGetMediaConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetPhoneConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetPttConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioConfigDataResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetSurroundConfigDataResponse

class SoundConfigs {
    /**
     * Each field starts null and stays null until it is assigned, so readers must cope with a
     * partly filled holder.
     */
    var phoneConfig: PeltorGetPhoneConfigDataResponse? = null
    var radioConfig: PeltorGetRadioConfigDataResponse? = null
    var pttConfig: PeltorGetPttConfigDataResponse? = null
    var mediaConfig: PeltorGetMediaConfigDataResponse? = null
    var surroundConfig: PeltorGetSurroundConfigDataResponse? = null

    /**
     * Builds the text from each response's own toString; an unset field prints as null.
     */
    override fun toString(): String {
        return "SoundConfigs{" +
                "phoneConfig=" + phoneConfig +
                ", radioConfig=" + radioConfig +
                ", pttConfig=" + pttConfig +
                ", mediaConfig=" + mediaConfig +
                ", surroundConfig=" + surroundConfig +
                '}'
    }
}
