/*
 * Contract for exporting an order position's signature, under a given image id, into files.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface SignatureExporter {

    List<File> exportSignature(Reservation orderPosition, String imageId, boolean complete) throws IOException;
}
