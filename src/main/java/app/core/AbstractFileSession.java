/*
 * Holds the state of a file-backed session (path, timestamp, attribute map and a clock) and opens,
 * closes or deletes the file at that path. The clock starts at the current time from CadisTime and
 * can be replaced; the other fields stay null until set. When a path is set, openReader needs
 * setAttributes to have been called first, because it reads the map. closeReader acts on the
 * reader from the last openReader call.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public abstract class AbstractFileSession
{
    private BufferedReader reader;
    private String filePath;
    private Long timestamp;
    private Map<String, String> attributes;
    private DateTime clock;

    protected AbstractFileSession() {
        clock = CadisTime.INSTANCE.now().toDateTime();
    }

    /**
     * Returns null without touching the disk when the path is null or empty. With an "E" attribute
     * the file is decoded with that charset name, e.g. "UTF-8", and an unknown name throws
     * UnsupportedEncodingException. Without it the platform default charset is used. A missing
     * file throws FileNotFoundException.
     */
    public BufferedReader openReader() throws FileNotFoundException, UnsupportedEncodingException {
        if (TextUtils.isEmpty(filePath)) {
            reader = null;
        }
        else if (attributes.containsKey("E")) {
            // "E" carries the character encoding of the file
            String encoding = attributes.get("E");
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), encoding));
        } else {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
        }

        return reader;
    }

    public void closeReader() throws IOException {
        if (reader != null) {
            reader.close();
        }

    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setClock(DateTime clock) {
        this.clock = clock;
    }

    public DateTime getClock() {
        return clock;
    }

    /**
     * The result of File.delete is ignored, so a file that can't be removed stays in place with no
     * report.
     */
    public void deleteFile() {
        if (!TextUtils.isEmpty(filePath)) {
            (new File(filePath)).delete();
        }

    }
}
