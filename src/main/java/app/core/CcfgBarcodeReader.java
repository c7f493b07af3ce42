package app.core;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * State of reading a device configuration barcode (BarcodeConfigReader). The barcode text is a
 * list of fields, each ended by ';' or by the end of the text:
 * {@code CCFG;<barcode number>;<format 1>;<number of barcodes>;<header>;<header>;KEY=VALUE;...}
 * The attributes name the server addresses (SU mobile, SW WLAN, SA any network) and the pairing
 * token (PT).
 */
class CcfgBarcodeReader {
    int nextBarcodeNumber = 1;
    int barcodeCount;
    String firstHeaderField;
    String secondHeaderField;
    Map<String, String> attributes = new HashMap<>();

    static String readString(StringReader reader) throws IOException {
        StringBuilder field = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1 && c != ';') {
            field.append((char) c);
        }
        return field.toString();
    }

    static int readInt(StringReader reader) throws IOException, BarcodeFormatException {
        String field = readString(reader);
        try {
            return Integer.parseInt(field.trim());
        } catch (NumberFormatException e) {
            throw new BarcodeFormatException("Not a number: " + field);
        }
    }

    /**
     * Reads KEY=VALUE fields up to the end of the text or an empty field.
     */
    void readAttributes(StringReader reader) throws IOException, BarcodeFormatException {
        String field;
        while (!(field = readString(reader)).isEmpty()) {
            int split = field.indexOf('=');
            if (split <= 0) {
                throw new BarcodeFormatException("Not an attribute: " + field);
            }
            attributes.put(field.substring(0, split), field.substring(split + 1));
        }
    }

    /**
     * The last barcode is read: the attributes are complete.
     */
    void finish() {
        attributes = Collections.unmodifiableMap(attributes);
    }
}
