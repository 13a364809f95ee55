/*
 * Writes a JSON string into a named file in the app's external Documents directory, replacing any
 * earlier content. getOrCreateLogFile only resolves the path; the file itself comes into being
 * when writeJsonToLogFile opens a FileWriter on it.
 */
package a3m.com.dsrl.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class FileHelper {

    private final Context context;

    public FileHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates nothing on disk: it only joins the directory and the name into a File.
     */
    public File getOrCreateLogFile(String fileName) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        return new File(file, fileName);
    }

    public void writeJsonToLogFile(String filename, String json) {
        File file = getOrCreateLogFile(filename);

        if (file != null) {
            try {
                // The false flag truncates rather than appends. An IOException is printed and
                // swallowed, so callers get no signal that the write failed.
                FileWriter fileWriter = new FileWriter(file, false);
                PrintWriter printWriter = new PrintWriter(fileWriter);
                printWriter.print(json);
                printWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
