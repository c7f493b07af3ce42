/*
 * Streams an XML document to a file through an XmlPull serializer. The constructor opens the file
 * and writes the UTF-8 declaration. Callers then emit balanced startTag/endTag pairs, text
 * elements or Base64 file elements, and close ends the document and closes the file. As the
 * XmlPull serializer requires, an attribute must follow its startTag before any text or child
 * element. writeBinaryFile encodes its source chunk by chunk rather than loading it whole.
 */
package app.core;

import android.util.Base64;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlWriter implements Closeable {
    private static final Logger LOG = LoggerFactory.getLogger(XmlWriter.class.getSimpleName());
    private final File file;
    private FileOutputStream outputStream;
    private XmlSerializer serializer;

    public XmlWriter(File file) throws IOException {
        this.file = file;
        // Opening a FileOutputStream truncates an existing file.
        this.outputStream = new FileOutputStream(this.file);
        this.serializer = Xml.newSerializer();
        this.serializer.setOutput(this.outputStream, "UTF-8");
        // The declaration is written with standalone set to true.
        this.serializer.startDocument("UTF-8", Boolean.valueOf(true));
        this.serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
    }

    public void startTag(String tag) throws IOException {
        this.serializer.startTag("", tag);
    }

    public void attribute(String name, String value) throws IOException {
        this.serializer.attribute("", name, value);
    }

    public void writeTextTag(String tag, String value) throws IOException {
        this.serializer.startTag("", tag);
        this.serializer.text(value);
        this.serializer.endTag("", tag);
    }

    // writes the file content Base64-encoded as the text of the given tag
    public void writeBinaryFile(String tag, File source) throws IOException {
        LOG.debug("Start write binary file, file={}, size={} kb.", source, Double.valueOf(FileUtils.convertBytes(0, source.length())));
        PerformanceTimer timer = new PerformanceTimer(XmlWriter.class, "writeBinaryFile");
        timer.start();
        int len;
        BufferedInputStream bufferedInputStream = null;
        try {
            // 1536 is a multiple of 3, so each full chunk encodes without '=' padding, and
            // consecutive chunks join into one valid Base64 text. Only the last partial chunk can
            // carry padding.
            byte[] buffer = new byte[1536];
            bufferedInputStream = new BufferedInputStream(new FileInputStream(source));
            this.serializer.startTag("", tag);
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                // Flag 0 is Base64.DEFAULT, which wraps lines and ends each chunk with a newline
                // inside the element text.
                this.serializer.text(Base64.encodeToString(buffer, 0, len, 0));
            }
            this.serializer.endTag("", tag);
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                LOG.error("Failed to close stream!", e);
            }
        } catch (Exception e2) {
            LOG.error("Failed to write binary file!", e2);
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e3) {
                    LOG.error("Failed to close stream!", e3);
                }
            }
            timer.stop();
            throw new IOException("Failed to write binary file!", e2);
        } catch (Throwable th) {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e4) {
                    LOG.error("Failed to close stream!", e4);
                }
            }
            timer.stop();
            throw th;
        }
        timer.stop();
    }

    public void endTag(String tag) throws IOException {
        this.serializer.endTag("", tag);
    }

    @Override
    public void close() throws IOException {
        // endDocument closes any start tags still open before the serializer and stream are
        // flushed.
        this.serializer.endDocument();
        this.serializer.flush();
        if (this.outputStream != null) {
            this.outputStream.flush();
            this.outputStream.close();
            // Setting the field to null makes a second close skip the stream.
            this.outputStream = null;
        }
        // The size is logged after closing, so the file length includes everything flushed.
        LOG.debug("File {}, size={} kb.", this.file.getPath(), Double.valueOf(FileUtils.convertBytes(0, this.file.length())));
    }
}
