/*
 * Stores firmware on app-specific external storage under a firmware folder, with one subfolder per
 * equipment id that holds the firmware file. The root path is resolved once, when the object is
 * built. Each query lists the root again and matches subfolders to the id without regard to case.
 * createFirmwareFileById copies a stream into that subfolder, and the other methods check for,
 * list or delete what it wrote.
 */
package a3m.com.dsrl.architecture.datasource

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileSystemDataSource(private val context: Context) : IFileSystemDataSource {

    /**
     * The path is computed during construction, so the firmware folder exists before any method
     * runs.
     */
    private val firmwareRootFolderPath: String = initFirmwareRootFolder().path

    override fun isFirmwareFileExist(equipmentId: String): Boolean {
        val rootDir = File(firmwareRootFolderPath)
        val dirList = rootDir.listFiles()

        // listFiles returns null when the root cannot be listed, and both null and empty are
        // treated as no firmware.
        if (dirList.isNullOrEmpty()) return false

        // The comparison ignores case, so the id "AB12" matches a folder named "ab12".
        dirList.forEach { dir ->
            if (dir.isDirectory && equipmentId.equals(dir.name, true)) {
                val files = dir.listFiles()
                if (!files.isNullOrEmpty()) {
                    if (files.size > 1) Log.e(TAG, "Collision! Folder contains more than 1 files")
                    // A folder holding several files is only logged, and it still counts as
                    // present.
                    return true
                }
            }
        }
        return false
    }

    override fun getFirmwareFilesById(equipmentId: String): List<File>? {
        val rootDir = File(firmwareRootFolderPath)
        val dirList = rootDir.listFiles()

        // Null is returned only when the root listing is null or empty. If no folder matches, the
        // result is an empty list instead.
        if (dirList.isNullOrEmpty()) return null

        val list = mutableListOf<File>()
        dirList.forEach { dir ->
            if (dir.isDirectory && equipmentId.equals(dir.name, true)) {
                val files = dir.listFiles()
                if (!files.isNullOrEmpty()) {
                    list.addAll(files.toList())
                    // Returns all files of the first non-empty matching folder and ignores any
                    // later matches.
                    return list
                }
            }
        }

        return list
    }

    @Throws(Exception::class)
    override fun createFirmwareFileById(equipmentId: String, inputStream: InputStream, fileName: String): File {
        try {
            val file = File(firmwareRootFolderPath + File.separator + equipmentId)
            file.mkdirs()

            // FileOutputStream replaces any existing file with this name.
            val firmwareFile = File(file.path + File.separator + fileName)
            // Create a firmware file
            Log.i(TAG, "firmware file created:${firmwareFile.path}")

            var outputStream: OutputStream? = null
            try {
                // The copy goes in chunks of at most 4096 bytes, so a 10000-byte stream logs
                // progress at 4096, 8192 and 10000.
                val fileReader = ByteArray(4096)
                var sizeComplete: Long = 0
                // available() only estimates how many bytes can be read without blocking, and it
                // is used only for the progress log.
                val sizeOfFile = inputStream.available().toLong()

                outputStream = FileOutputStream(firmwareFile)

                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) break

                    outputStream.write(fileReader, 0, read)
                    sizeComplete += read.toLong()
                    Log.d(TAG, "file download: $sizeComplete of $sizeOfFile")
                }
                outputStream.flush()

            } catch (e: IOException) {
                // The thrown Exception carries the IOException's cause, not the IOException
                // itself.
                throw Exception(e.cause)
            } finally {
                // The input stream is closed here whether or not the copy succeeds, so callers
                // must not reuse it.
                inputStream.close()
                outputStream?.close()
            }

            return firmwareFile
        } catch (e: IOException) {
            throw Exception(e.cause)
        }
    }

    override fun deleteFirmwareFilesById(equipmentId: String): Boolean {
        val rootDir = File(firmwareRootFolderPath)
        val dirList = rootDir.listFiles()

        if (dirList.isNullOrEmpty()) return false

        val fileList = mutableListOf<File>()

        for (dir in dirList) {
            if (dir.isDirectory && equipmentId.equals(dir.name, true)) {
                val files = dir.listFiles()
                if (!files.isNullOrEmpty()) {
                    if (files.size > 1) Log.e(TAG, "Collision! Folder contains more than 1 files")
                    // Only the first file of the first non-empty matching folder is deleted, and
                    // any others stay on disk.
                    fileList.add(files[0])
                    break
                }
            }
        }

        // every file counts, whether or not its deletion succeeded
        return fileList.count {
            it.delete()
            true
        } > 0
    }


    private fun initFirmwareRootFolder(): File{
        // The !! throws when external storage is unavailable, which fails construction.
        val path = context.getExternalFilesDir(null)!!.path

        val firmwareDir = File(path, FIRMWARE_FOLDER)
        if (!firmwareDir.exists()) firmwareDir.mkdirs()
        return firmwareDir
    }

    companion object {
        private val TAG = FileSystemDataSource::class.java.simpleName

        private const val FIRMWARE_FOLDER = "firmware"
        private const val FIRMWARE_FOLDER_TEST = "testfirmware"
    }
}
