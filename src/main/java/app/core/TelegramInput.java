package app.core;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Input with attributes; a reader from openReader is released through closeReader.
 */
public interface TelegramInput extends Attributable {

    void closeReader() throws IOException;

    BufferedReader openReader() throws FileNotFoundException, UnsupportedEncodingException;


    /** The time sync's name for the attributes (the D header names the addressee). */
    default Map<String, String> getHeaders() {
        return getAttributes();
    }
}
