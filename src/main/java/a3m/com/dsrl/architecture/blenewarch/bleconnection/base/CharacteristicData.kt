package a3m.com.dsrl.architecture.blenewarch.bleconnection.base

import io.reactivex.subjects.PublishSubject

/**
 * Characteristic class profile data. Gains access to a characteristic from its uuid.
 * @property readableValue the cached value of the initial read of the characteristic.
 * @property notification if need support for push characteristic data gets its notifier.
 */
data class CharacteristicData(val characteristicUUID: String, val isReadable: Boolean, val isWritable: Boolean, val isNotifiable: Boolean) {

    /**
     * Declared in the body, so it is left out of the generated equals, hashCode and copy.
     */
    var readableValue : ByteArray? = null
    /**
     * Only notifiable characteristics get a subject; for the others this stays null, so callers
     * must null-check it before subscribing.
     */
    val notification: PublishSubject<ByteArray>? = if (isNotifiable) PublishSubject.create<ByteArray>() else null

    override fun toString(): String {
        return "CharacteristicData(UUID:$characteristicUUID, readable:$isReadable, writable:$isWritable, notifiable:$isNotifiable)"
    }

}
