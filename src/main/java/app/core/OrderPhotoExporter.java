/*
 * Builds one XML file for each photo of an order that exists on disk: order status photos first,
 * then the photos of each package status change, and, when complete is set, a final header-only
 * order XML. Each file gets the shared order header and one Picture element, and finishOrderXml
 * closes it; on a write error the writer is closed and the error rethrown. Photos whose paths are
 * missing are logged and skipped. A path-to-id map kept by the instance makes a photo written a
 * second time appear only as a reference to its first id.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderPhotoExporter implements FileCollector {

    protected final Logger                logger          = LoggerFactory.getLogger(OrderPhotoExporter.class.getName());
    protected final DeliveryQueries       photoRepository = new DeliveryQueries();
    /**
     * Maps a photo's file path to the random id it was first written under. It is never cleared,
     * so it spans every export this instance runs.
     */
    private final   Map<String, String>   pathToImageId   = new HashMap<>();

    @Override
    public List<File> collectFiles(Reservation orderPosition, List<Subscription3> statusUpdates, boolean complete) throws IOException {

        List<File> files = new ArrayList<>();
        files.addAll(collectFiles(orderPosition, statusUpdates));
        // The complete order XML goes last, after all photo files.
        if (complete) {
            files.add(OrderXmlWriter.createOrderXml(orderPosition));
        }
        return files;
    }

    private List<File> collectFiles(Reservation orderPosition, List<Subscription3> statusUpdates) throws IOException {

        List<File> fileList = new ArrayList<>();
        fileList.addAll(exportOrderPhotos(orderPosition));
        fileList.addAll(exportPackagePhotos(orderPosition, statusUpdates));
        return fileList;
    }

    private List<File> exportOrderPhotos(Reservation orderPosition) throws IOException {

        // Each record's label is taken as the photo's file path.
        List<RecordEntity> status = photoRepository.getOrderStatusPhotoQuery(orderPosition.getBookingId()).list();
        List<File> fileList = new ArrayList<>();
        for (RecordEntity statusPhoto : status) {
            File photo = new File(statusPhoto.getLabel());
            if (photo.exists()) {
                File imageFile = TempFiles.createTempFile("IMAGE", "XML");
                XmlWriter writer = new XmlWriter(imageFile);
                try {
                    OrderXmlWriter.writeOrderHeader(writer, orderPosition, false);
                    writePhotoEntry(writer, photo, statusPhoto.getDate());
                } catch (IOException | RuntimeException e) {
                    OrderXmlWriter.closeAfterFailure(writer);
                    throw e;
                }
                OrderXmlWriter.finishOrderXml(writer);
                fileList.add(imageFile);
            } else {
                logger.warn("Photo {} does not exist!", photo);
            }
        }
        return fileList;
    }

    private List<File> exportPackagePhotos(Reservation orderPosition, List<Subscription3> statusUpdates) throws IOException {

        List<File> files = new ArrayList<>();
        for (Subscription3 statusChange : statusUpdates) {
            // Photos are queried by the value of the status change's getEndTime, so each change
            // contributes its own photos.
            List<Session2> status = photoRepository.getPackageStatusPhotoQuery(statusChange.getEndTime()).list();
            for (Session2 statusPhoto : status) {
                File photo = new File(statusPhoto.getToken());
                if (photo.exists()) {
                    File imageFile = TempFiles.createTempFile("IMAGE", "XML");
                    XmlWriter writer = new XmlWriter(imageFile);
                    try {
                        OrderXmlWriter.writeOrderHeader(writer, orderPosition, false);
                        writer.startTag("Package");
                        // The package id written is the status change's getStatus value.
                        writer.writeTextTag("PackageId", statusChange.getStatus());
                        writePhotoEntry(writer, photo, new DateTime(statusPhoto.getDeadline()));
                        writer.endTag("Package");
                    } catch (IOException | RuntimeException e) {
                        OrderXmlWriter.closeAfterFailure(writer);
                        throw e;
                    }
                    OrderXmlWriter.finishOrderXml(writer);
                    files.add(imageFile);
                    // Only package photos that were actually written are marked revoked and saved
                    // back; missing files and order status photos stay unmarked.
                    statusPhoto.setRevoked(true);
                    DaoManager.INSTANCE.getDaoSession().getPackageStatusPhotoDao().update(statusPhoto);
                } else {
                    logger.warn("Photo {} does not exist!", photo);
                }
            }
        }
        return files;
    }

    private void writePhotoEntry(XmlWriter writer, File photo, DateTime captured) throws IOException {

        writer.startTag("Picture");
        // A photo already written in this export is only referenced by its id
        if (pathToImageId.containsKey(photo.getPath())) {
            writer.writeTextTag("ImageRef", pathToImageId.get(photo.getPath()));
        } else {
            writer.writeTextTag("ImageID", registerImageId(photo));
            // imageType returns null for names without either marker, and that null is passed to
            // writeTextTag as is.
            writer.writeTextTag("ImageType", imageType(photo));
            writer.writeTextTag("ImageMimeType", "image/jpeg");
            writer.writeBinaryFile("ImageData", photo);
            // Capture time is formatted as ISO date-time; for package photos it comes from the
            // record's deadline.
            writer.writeTextTag("ImageTime", DateFormats2.isoDateTimeFormat()
                    .format(captured));
        }
        writer.endTag("Picture");
    }

    private String registerImageId(File photo) {

        // The id is stored under the path before returning, so the next write of the same path by
        // this instance emits ImageRef instead of the data.
        String imageId = UUID.randomUUID().toString();
        pathToImageId.put(photo.getPath(), imageId);
        return imageId;
    }

    private String imageType(File photo) {

        // The damage marker is checked first, so a name such as IMG_DAM_DOC_1.jpg is typed damage.
        if (photo.getName().contains("_DAM_")) {
            return "damage";
        }
        if (photo.getName().contains("_DOC_")) {
            return "document";
        }
        return null;
    }
}
