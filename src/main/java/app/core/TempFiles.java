/*
 * Creates uniquely named temporary files, by default in the outbound directory, and issues
 * sequential request ids. The static methods do that work, and an instance only holds a directory,
 * a prefix and a suffix.
 */
package app.core;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TempFiles {
    private static final Logger log = LoggerFactory.getLogger(TempFiles.class);
    private final String prefix;
    private final String suffix;
    private final File directory;
    private static long counter;

    public TempFiles(File directory, String prefix, String suffix) {
        this.directory = directory;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public static File createTempFile(String prefix, String suffix) throws IOException {
        return createTempFile(null, prefix, suffix);
    }

    /**
     * A null folder means the outbound path, and a null prefix becomes empty. A null suffix
     * becomes ".dat", and a suffix without a leading dot gets one: "txt" becomes ".txt", while
     * ".log" stays as it is.
     */
    public static File createTempFile(String folder, String prefix, String suffix) throws IOException {
        if (folder == null) {
            folder = StoragePaths.Directories.getOutboundPath();
        }

        if (prefix == null) {
            prefix = "";
        }

        if (suffix == null) {
            suffix = ".dat";
        }
        else if (!suffix.startsWith(".")) {
            suffix = "." + suffix;
        }

        String path = ensureDirectory(folder);
        return File.createTempFile(prefix, suffix, new File(path));
    }

    /**
     * Synchronized so concurrent callers don't race to create the same folder. A failed mkdirs
     * only logs a warning, which leaves File.createTempFile to report the missing folder.
     */
    private static synchronized String ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.isDirectory()) {
            if (!dir.mkdirs()) {
                log.warn("Could not create folder {}.", dir.getName());
            }
        }

        return dir.getPath();
    }

    public static synchronized String nextRequestId() {
        // The counter is seeded on first use from the clock in units of 100000 ms. For example,
        // 250000000 ms gives "RQ2500" and then "RQ2501", because the post-increment returns the
        // value before it counts up.
        if (counter == 0L) {
            counter = System.currentTimeMillis() / 100000L;
        }

        return "RQ" + counter++;
    }

    public String getPrefix() {
        return prefix;
    }

    public File getDirectory() {
        return directory;
    }

    /** The telegram senders' name for the prefix: the message's "D" property. */
    public String getDescription() {
        return prefix;
    }
}
