/*
 * Turns a twelve-byte audio-state payload into one AudioState value. parseData reads each byte
 * from a fixed position. It maps the four enum-coded bytes to RadioParams values by matching
 * intValue and stores everything in audioState. toString then reads five volumes back out of that
 * object.
 */
package a3m.com.dsrl.ble.command.response.peltor

import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.RadioParams
import android.util.Log
import com.quaranix.csce.core.architecture.ble.command.CommandResponse

class PeltorGetAudioDataResponse
    /**
     * Basic constructor
     * @param response full data response from the command
     */
    (response: ByteArray) : CommandResponse(response) {

    // Audio state collective object
    lateinit var audioState: AudioState
        private set

    /**
     * Method to parse the payload from the data
     * @param data raw byte array
     */
    override fun parseData(data: ByteArray?) {
        // Any other size returns before audioState is assigned; since it is lateinit, reading it
        // afterwards, including through toString, throws UninitializedPropertyAccessException.
        if (data == null || data.size != 12) {
            Log.d(TAG, "PeltorGetAudioData has invalid response format")
            return
        }

        // Bytes are signed, so values of 0x80 and above become negative ints, e.g. 0xFF reads as
        // -1.
        val radioVolume = data[0].toInt()
        val mediaVolume = data[1].toInt()
        val phoneSidetoneLevelInt = data[2].toInt()
        // The first level whose intValue equals the byte wins; unmatched codes fall back to OFF.
        var phoneSidetoneLevel = RadioParams.PhoneSidetoneLevel.OFF
        for (level in RadioParams.PhoneSidetoneLevel.values()) {
            if (phoneSidetoneLevelInt == level.intValue) {
                phoneSidetoneLevel = level
                break
            }
        }
        val phoneVolume = data[3].toInt()
        val phoneAudioControl = data[4].toInt()
        val pttVolume = data[5].toInt()
        val pttProximityOverride = data[6].toInt()
        val pttSidetoneLevelInt = data[7].toInt()
        // Falls back to NORMAL when no PttSidetoneLevel matches.
        var pttSidetoneLevel = RadioParams.PttSidetoneLevel.NORMAL
        for (level in RadioParams.PttSidetoneLevel.values()) {
            if (pttSidetoneLevelInt == level.intValue) {
                pttSidetoneLevel = level
                break
            }
        }
        val surroundEnabled = data[8].toInt()
        val surroundVolume = data[9].toInt()
        val surroundBalanceInt = data[10].toInt()
        // Falls back to CENTER when no SurroundBalance matches.
        var surroundBalance = RadioParams.SurroundBalance.CENTER
        for (balance in RadioParams.SurroundBalance.values()) {
            if (surroundBalanceInt == balance.intValue) {
                surroundBalance = balance
                break
            }
        }
        val surroundEqualizerInt = data[11].toInt()
        // Falls back to NORMAL when no SurroundEqualizer matches.
        var surroundEqualizer = RadioParams.SurroundEqualizer.NORMAL
        for (equalizer in RadioParams.SurroundEqualizer.values()) {
            if (surroundEqualizerInt == equalizer.intValue) {
                surroundEqualizer = equalizer
                break
            }
        }
        // Arguments are positional, so their order must match the AudioState constructor's
        // parameter order.
        this.audioState = AudioState(
            radioVolume,
            mediaVolume,
            phoneSidetoneLevel,
            phoneVolume,
            phoneAudioControl,
            pttVolume,
            pttProximityOverride,
            pttSidetoneLevel,
            surroundEnabled,
            surroundVolume,
            surroundBalance,
            surroundEqualizer
        )
    }

    override fun toString(): String {
        return "PeltorGetAudioDataResponse {" +
                "radioVolume=" + audioState.radioVolume +
                ", mediaVolume=" + audioState.mediaVolume +
                ", phoneVolume=" + audioState.phoneVolume +
                ", pttVolume=" + audioState.pttVolume +
                ", surroundVolume=" + audioState.surroundVolume +
                '}'
    }

    companion object {

        private const val TAG = "PeltorResponse"
    }
}
