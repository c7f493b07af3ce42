/*
 * Writes telegram lines in the format that TelegramReader splits: fields joined by '|', with any
 * backslash or '|' inside a field escaped by a backslash. The output file is opened on the first
 * writeFields call, and each call adds one line. close flushes and closes the writers, and with
 * trace logging on it first logs every line written.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelegramWriter extends TempFiles implements Closeable {
    private static final Logger logger = LoggerFactory.getLogger(TelegramWriter.class);

    private BufferedWriter writer;
    private OutputStreamWriter streamWriter;

    private final List<String> traceLines = new ArrayList<>();

    public TelegramWriter(File dir) {
        super(dir, "TGM", null);
    }

    public void writeFields(String[] fields) throws IOException {
        boolean first = true;
        StringBuilder builder = new StringBuilder();

        for (String f : fields) {
            // The separator is written before the null check, so a null field stays an empty slot:
            // {"A","x|y",null} becomes A|x\|y|.
            if (first) { first = false; } else { builder.append('|'); }

            if (f == null) { continue; }
            for (int i = 0; i < f.length(); i++) {
                // A newline would end the line early, so whitespace controls such as tab or
                // newline become a space and other controls become '?'.
                if (Character.isISOControl(f.charAt(i))) {
                    if (Character.isWhitespace(f.charAt(i))) {
                        builder.append(' ');
                    } else {
                        builder.append('?');
                    }
                } else {
                    if ((f.charAt(i) == '\\') || (f.charAt(i) == '|')) {
                        builder.append('\\');
                    }
                    builder.append(f.charAt(i));
                }

            }
        }
        openWriter().write(builder.toString());
        openWriter().newLine();

        if (logger.isTraceEnabled()) {
            traceLines.add(builder.toString());
        }
    }

    private BufferedWriter openWriter() throws FileNotFoundException {
        // The file named by getDirectory is created on first use; until then nothing is written to
        // disk.
        if (this.writer == null) {
            streamWriter = new OutputStreamWriter(new FileOutputStream(getDirectory()));
            writer = new BufferedWriter(streamWriter);
        }
        return writer;
    }

    @Override
    public void close() throws IOException {
        if (!traceLines.isEmpty()) {
            logger.trace("\n" + TextUtils.join("\n", traceLines));
        }
        traceLines.clear();

        if (writer != null) {
            writer.flush();
            writer.close();
            writer = null;
        }
        if (streamWriter != null) {
            streamWriter.close();
            streamWriter = null;
        }
    }

    /** TelegramExporter2's name for the data type the D header carries: the file's prefix. */
    public String getDescription() {
        return getPrefix();
    }
}
