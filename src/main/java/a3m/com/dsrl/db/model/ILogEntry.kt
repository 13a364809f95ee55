/*
 * Lets LogEntry and SHEvent be read alike by time, category and payload.
 */
package a3m.com.dsrl.db.model

interface ILogEntry {

    val timestampSeconds: Int

    val timestampMillis: Long

    val categoryId: Byte

    val payload: ByteArray?

}
