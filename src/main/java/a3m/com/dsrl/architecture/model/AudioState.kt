/*
 * Holds twelve audio settings as mutable fields, filled either by the no-argument constructor's
 * defaults or by the full constructor. toIntegerList flattens them in a fixed order, turning each
 * enum into its intValue, while toString prints the same fields in the same order.
 */
package a3m.com.dsrl.architecture.model

/**
 * Model class that contains all values to control audio config
 */
class AudioState {
    var phoneVolume: Int = 0
    /**
     * Enable flags are kept as Int rather than Boolean and go into toIntegerList unchanged.
     */
    var phoneSidetoneEnable: Int = 0
    /**
     * Starts at OFF, while the PTT sidetone level below starts at NORMAL.
     */
    var phoneSidetoneLevel = RadioParams.PhoneSidetoneLevel.OFF
    var mediaVolume: Int = 0
    var mediaBassBoostEnable: Int = 0
    var pttVolume: Int = 0
    var pttSidetoneEnable: Int = 0
    var pttSidetoneLevel = RadioParams.PttSidetoneLevel.NORMAL
    var radioVolume: Int = 0
    var surroundVolume: Int = 0
    /**
     * Defaults to CENTER balance and LOW equalizer.
     */
    var surroundBalance = RadioParams.SurroundBalance.CENTER
    var surroundEqualizer = RadioParams.SurroundEqualizer.LOW

    /**
     * Keeps the declared defaults: zero for every Int field, plus OFF, NORMAL, CENTER and LOW for
     * the enum fields.
     */
    constructor()

    /**
     * The parameters come in the same order as toIntegerList emits them, and each one is assigned
     * to the field of the same name.
     */
    constructor(
            phoneVolume: Int, phoneSidetoneEnable: Int, phoneSidetoneLevel: RadioParams.PhoneSidetoneLevel,
            mediaVolume: Int, mediaBassBoostEnable: Int, pttVolume: Int, pttSidetoneEnable: Int,
            pttSidetoneLevel: RadioParams.PttSidetoneLevel, radioVolume: Int, surroundVolume: Int,
            surroundBalance: RadioParams.SurroundBalance, surroundEqualizer: RadioParams.SurroundEqualizer) {
        this.phoneVolume = phoneVolume
        this.phoneSidetoneEnable = phoneSidetoneEnable
        this.phoneSidetoneLevel = phoneSidetoneLevel
        this.mediaVolume = mediaVolume
        this.mediaBassBoostEnable = mediaBassBoostEnable
        this.pttVolume = pttVolume
        this.pttSidetoneEnable = pttSidetoneEnable
        this.pttSidetoneLevel = pttSidetoneLevel
        this.radioVolume = radioVolume
        this.surroundVolume = surroundVolume
        this.surroundBalance = surroundBalance
        this.surroundEqualizer = surroundEqualizer
    }

    /**
     * Enum fields appear here through their own toString, not their intValue, so this text does
     * not match toIntegerList's numbers.
     */
    override fun toString(): String {
        return "AudioState{" +
                "phoneVolume=" + phoneVolume +
                ", phoneSidetoneEnable=" + phoneSidetoneEnable +
                ", phoneSidetoneLevel=" + phoneSidetoneLevel +
                ", mediaVolume=" + mediaVolume +
                ", mediaBassBoostEnable=" + mediaBassBoostEnable +
                ", pttVolume=" + pttVolume +
                ", pttSidetoneEnable=" + pttSidetoneEnable +
                ", pttSidetoneLevel=" + pttSidetoneLevel +
                ", radioVolume=" + radioVolume +
                ", surroundVolume=" + surroundVolume +
                ", surroundBalance=" + surroundBalance +
                ", surroundEqualizer=" + surroundEqualizer +
                '}'.toString()
    }

    /**
     * Position carries the meaning. Index 0 is phoneVolume, index 2 is phoneSidetoneLevel.intValue
     * and index 11 is surroundEqualizer.intValue. Reordering these add calls shifts every later
     * value to another index.
     */
    fun toIntegerList(): List<Int> {
        return ArrayList<Int>().apply {
            add(phoneVolume)
            add(phoneSidetoneEnable)
            add(phoneSidetoneLevel.intValue)
            add(mediaVolume)
            add(mediaBassBoostEnable)
            add(pttVolume)
            add(pttSidetoneEnable)
            add(pttSidetoneLevel.intValue)
            add(radioVolume)
            add(surroundVolume)
            add(surroundBalance.intValue)
            add(surroundEqualizer.intValue)
        }
    }
}
