package a3m.com.dsrl.architecture.datasource

import java.io.File
import java.io.InputStream

interface IFileSystemDataSource {
    /**
     * find out is firmware file exist
     * compare with equipment id
     */
    fun isFirmwareFileExist(id: String): Boolean

    /**
     * Null means the firmware root was empty or unreadable. An empty list means no folder for this
     * id held files.
     */
    fun getFirmwareFilesById(equipmentId:String) : List<File>?

    /**
     * create a new or replace old firmware file
     * @param equipmentId - is a directory name
     * @param inputStream - we use it to fill a firmware file with firmware data
     * @param fileName - created file's name
     * throws Exception with Cause if something goes wrong
     */
    @Throws(Exception::class)
    fun createFirmwareFileById(equipmentId: String, inputStream: InputStream, fileName: String): File


    /**
     * Returns true once a firmware file for the id was found and its deletion was attempted.
     */
    fun deleteFirmwareFilesById(equipmentId: String): Boolean
}
