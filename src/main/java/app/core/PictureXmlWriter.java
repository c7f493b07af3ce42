/*
 * Streams pictures into one cTPictures XML document. The constructor opens the file and the root
 * element, writePicture appends one Picture per request, and close finishes the file. The writer
 * stays open between calls, so close is needed once all pictures are written.
 */
package app.core;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PictureXmlWriter {

    private static final Logger log = LoggerFactory.getLogger(PictureXmlWriter.class);

    private XmlWriter writer;

    /**
     * The root is started here, so a new instance already holds an open document.
     */
    public PictureXmlWriter(File file) throws IOException {
        writer = new XmlWriter(file);
        writeHeader();
    }

    private void writeHeader() throws IOException {

        writer.startTag("cTPictures");
        writer.attribute("xmlns", "http://www.vendor.example/transport/cTPictures/1.0");
    }

    public void writePicture(FileRequest li) throws IOException {

        // Each request supplies the id from getName, the type from getDescription, the MIME type
        // from getCategory, the file from getDestination and the time from getCallback.
        log.debug("Write image <{}/id:{}>.", li.getDestination().getAbsoluteFile(), li.getName());
        writer.startTag("Picture");
        writer.writeTextTag("ImageID", li.getName());
        writer.writeTextTag("ImageType", li.getDescription());
        writer.writeTextTag("ImageMimeType", li.getCategory());
        writer.writeBinaryFile("ImageData", li.getDestination());
        writer.writeTextTag("ImageTime", DateFormats2.isoDateTimeFormat()
                .format(li.getCallback()));
        writer.endTag("Picture");
    }

    public void close() throws IOException {

        // XmlWriter.close ends the root element, and any element a failed writePicture left open.
        writer.close();
    }
}
