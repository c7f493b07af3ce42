/*
 * Creates and exposes two app-private directories, send and stop, under the files directory.
 * initialize must run before the getters, which return null until it has. Existing directories are
 * kept as they are.
 */
package app.core;

import android.content.Context;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorageDirectories {

    private static final Logger logger = LoggerFactory.getLogger(StorageDirectories.class);

    private static File sendDirectory;

    private static File stopDirectory;


    public static void initialize(Context context) {
        logger.info("Start initialize Paths.");
        File path = context.getFilesDir();
        // For example, a files directory ending in /files gives /files/send/; the stop directory
        // follows the same pattern.
        sendDirectory = new File(path.getPath() + "/send/");
        if (!sendDirectory.exists()) {
            sendDirectory.mkdirs();
        }

        stopDirectory = new File(path.getPath() + "/stop/");
        if (!stopDirectory.exists()) {
            stopDirectory.mkdirs();
        }
    }

    public static File getSendDirectory() {
        return sendDirectory;
    }

    public static File getStopDirectory() {
        return stopDirectory;
    }
}
