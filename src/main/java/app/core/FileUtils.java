/*
 * Static file helpers. They delete everything under a directory tree, read a whole text file into
 * a list of lines, and scale byte counts down by 1024 once or twice.
 */
package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {

    private static Logger logger = LoggerFactory.getLogger(FileUtils.class.getSimpleName());

    /**
     * Deletes every file at every depth below dir, but never removes a directory itself, dir
     * included. A null dir or a listing that returns null ends the call quietly. Files that cannot
     * be deleted are logged and skipped.
     */
    public static void deleteRecursively(final File dir) {

        if (dir == null) {
            return;
        }

        final File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (final File file : files) {
            if (file.isDirectory()) {
                deleteRecursively(file);
            } else {
                final boolean deleted = file.delete();
                if (!deleted) {
                    logger.warn("Could not delete file {}.", file.getName());
                }
            }
        }
    }

    public static List<String> readLines(final String fileName) throws IOException {
        return readLines(new File(fileName));
    }

    /**
     * Reads the whole file into memory with FileReader, which uses the platform default charset.
     * Line terminators are dropped, and the finally block closes the reader even when reading
     * throws.
     */
    public static List<String> readLines(final File file) throws IOException {
        final List<String> result = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            while (true) {
                final String line = reader.readLine();
                if (line == null) {
                    break;
                }
                result.add(line);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return result;
    }

    /**
     * Unit 0 gives kilobytes and unit 1 gives megabytes; any other unit returns value unchanged.
     * The division is on longs before the conversion to double, so 1536 with unit 0 gives 1.0, not
     * 1.5.
     */
    public static double convertBytes(int unit, long value) {
        switch (unit) {
            case 0:
                value = value / 1024;
                break;
            case 1:
                value = (value / 1024) / 1024;
                break;
        }
        return value;
    }
}
