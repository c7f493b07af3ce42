/*
 * Writes the signature image that the order position references into one order picture XML. The
 * file holds the shared header and a Signature element with the given id, a MIME type chosen by
 * extension and the file's bytes. An empty list is returned when the position has no signature
 * path.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignatureXmlExporter implements SignatureExporter {

    protected final Logger logger = LoggerFactory.getLogger(SignatureXmlExporter.class.getName());

    @Override
    public List<File>  exportSignature(Reservation orderPosition, String signatureId, boolean complete) throws IOException {

        // No signature path means nothing to export; an empty list is returned instead of null.
        if (TextUtils.isEmpty(orderPosition.getReference())) {
            return new ArrayList<>();
        }

        File imageFile = TempFiles.createTempFile("IMAGE", "XML");
        XmlWriter writer = new XmlWriter(imageFile);
        try {
            OrderXmlWriter.writeOrderHeader(writer, orderPosition, complete);
            File signatureFile = new File(orderPosition.getReference());
            writeSignature(writer, signatureId, signatureFile);
        } catch (IOException | RuntimeException e) {
            OrderXmlWriter.closeAfterFailure(writer);
            throw e;
        }
        OrderXmlWriter.finishOrderXml(writer);
        // The returned single-element list is immutable.
        return Collections.singletonList(imageFile);
    }

    private void writeSignature(XmlWriter writer, String signatureId, File signatureFile) throws IOException {

        writer.startTag("Signature");
        writer.writeTextTag("SignatureImageID", signatureId);
        // Extensions are compared upper-cased. For example, sig.Jpeg gives image/jpeg, and any
        // other extension writes no MIME tag but still embeds the data.
        if (signatureFile.getName().toUpperCase().endsWith("TIFF")) {
            writer.writeTextTag("SignatureImageMimeType", "image/tiff");
        } else if (signatureFile.getName().toUpperCase().endsWith("JPG") ||
                signatureFile.getName().toUpperCase().endsWith("JPEG")) {
            writer.writeTextTag("SignatureImageMimeType", "image/jpeg");
        } else if (signatureFile.getName().toUpperCase().endsWith("PNG")) {
            writer.writeTextTag("SignatureImageMimeType", "image/png");
        }
        writer.writeBinaryFile("SignatureImageData", signatureFile);
        writer.endTag("Signature");
    }
}
