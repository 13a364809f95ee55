/*
 * Writes string rows with opencsv into log.csv in the app's external Documents directory,
 * optionally preceded by a header row. The writer returns the file, or null on any failure. The
 * Context arrives through Dagger injection. The no-argument getFileForCsv gives the path both
 * writers use; the Context overload points into a datalog subfolder instead, and tryDeleteFile
 * removes only the top-level file.
 */
package a3m.com.dsrl.utils;

import android.content.Context;
import android.os.Environment;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import javax.inject.Inject;

public class CSVHelper {

    public static final String CSV_FILE_NAME = "log.csv";

    private final Context context;

    @Inject
    public CSVHelper(Context context) {
        this.context = context;
    }


    /**
     * FileWriter truncates any existing file, so each call replaces the previous log. Any
     * exception, including one from the directory lookup, is printed and turned into a null
     * return. The finally block closes the FileWriter even when writeAll throws before
     * writer.close runs.
     */
    public File writeCsvFile(List<String[]> data){
        try {
            File file = getFileForCsv();
            FileWriter fileWriter = new FileWriter(file);
            try {
                CSVWriter writer = new CSVWriter(fileWriter);

                writer.writeAll(data);

                writer.close();
                return file;
            } finally {
                fileWriter.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Same flow as the other overload, but the header row is written first, so it always becomes
     * the file's first line.
     */
    public File writeCsvFile(List<String[]> data, String[] header){
        try {
            File file = getFileForCsv();
            FileWriter fileWriter = new FileWriter(file);

            try {
                CSVWriter writer = new CSVWriter(fileWriter);
                writer.writeNext(header);
                writer.writeAll(data);

                writer.close();
                return file;
            } finally {
                fileWriter.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * getExternalFilesDir can return null when shared storage is unavailable, and then getPath
     * throws. The result of mkdirs is ignored.
     */
    public File getFileForCsv(Context context){
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/datalog");
        file.mkdirs();
        return new File(file, "log.csv");
    }


    /**
     * Creates no directories and relies on the Documents directory returned by the platform.
     */
    public File getFileForCsv(){
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        return new File(file, "log.csv");
    }

    /**
     * Deletes the same top-level path that getFileForCsv() returns, not the datalog one, and uses
     * the Context it is given rather than the injected one.
     */
    public void tryDeleteFile(Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), CSV_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
    }

}
