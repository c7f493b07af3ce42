package app.core;

import java.io.File;

/**
 * Utility class representing all necessary information required to enqueue a
 * file for upload.
 */
public class PendingFile {

    // Source file.
    private final File file;

    /**
     * Sent as the message's "D" property.
     */
    private final String format;

    /**
     * Used to derive the message's "T" type.
     */
    private final String name;

    private final String tag;

    /**
     * All fields are final, so a moved file needs a new instance, as PendingFileQueue creates one.
     */
    public PendingFile(
            final File file, final String format, final String name,
            final String tag) {
        this.file = file;
        this.format = format;
        this.name = name;
        this.tag = tag;
    }

    /**
     * Gets the value of the name property.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the file property.
     *
     * @return the file
     */
    public File getFile() {
        return file;
    }

    /**
     * Gets the value of the format property.
     *
     * @return the format
     */
    public String getFormat() {
        return format;
    }

    /**
     * Gets the value of the tag property.
     *
     * @return the tag
     */
    public String getTag() {
        return tag;
    }
}
