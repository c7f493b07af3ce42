/*
 * Reads a telegram line by line, splitting each line into fields at unescaped '|' characters, and
 * lets a parser push the last line back once with rewind. Parsers call readFields, rewind on a
 * miss and check isEof. The reader closes itself at end of input or on a read error, and with
 * trace logging on it logs every line read when it closes.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelegramReader implements Closeable {
    private static final Logger logger = LoggerFactory.getLogger(TelegramReader.class);

    private FileInputStream fileStream;
    private BufferedReader reader;
    /**
     * The shown constructor always sets this false, so close leaves the BufferedReader to its
     * owner.
     */
    private final boolean ownsReader;

    private String[] currentFields;
    private boolean rewound;
    private boolean eof;
    private final List<String> traceLines = new ArrayList<>();

    public TelegramReader(BufferedReader reader) {
        ownsReader = false;
        this.reader = reader;
    }

    public String[] readFields() throws IOException {
        // After rewind, the same fields are returned once without reading; a second rewind before
        // another read yields that line again.
        if (rewound) {
            rewound = false;
            return currentFields;
        }
        currentFields = readAndSplit();
        return currentFields;
    }

    private String[] readAndSplit() throws IOException {
        if (reader == null) {
            return null;
        }
        String line;
        try {
            line = reader.readLine();
            if (line == null) {
                close();
                return null;
            }

        } catch (IOException e) {
            close();
            return  null;
        }
        List<String> list = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        boolean escaped = false;

        // A backslash makes the next character literal: A|b\|c splits into "A" and "b|c", and a
        // trailing lone backslash is dropped.
        for (char c : line.toCharArray()) {
            if (escaped) {
                escaped = false;
                builder.append(c);
            } else {
                if (c == '\\') {
                    escaped = true;
                } else if (c == '|') {
                    list.add(builder.toString());
                    builder = new StringBuilder();
                } else {
                    builder.append(c);
                }
            }
        }
        // The last field is always added, so an empty line gives one empty field and A| gives "A"
        // and "".
        list.add(builder.toString());

        if (logger.isTraceEnabled()) {
            traceLines.add(TextUtils.join("|", list));
        }

        return list.toArray(new String[list.size()]);
    }

    public void rewind() {
        rewound = true;
    }

    public boolean isEof() {
        return eof;
    }

    @Override
    public void close() throws IOException {
        if (!traceLines.isEmpty()) {
            logger.trace("\n" + TextUtils.join("\n", traceLines));
        }
        traceLines.clear();

        if ((reader != null) && ownsReader) {
            reader.close();
            reader = null;
        }

        if (fileStream != null) {
            fileStream.close();
            fileStream = null;
        }
        this.eof = true;
        currentFields = null;
    }
}
