/*
 * Turns a tracking request into files queued in the communication manager's file store. Each photo
 * first gets its own XML picture description, saved as an Image message; a failure there is logged
 * and skips only that photo. Then one WBTRACKING telegram is written with a header line, an ADDR
 * line, one DMG line per damage, one IMG line per photo and a closing /WBTRACKING line, and saved
 * as one message. Any exception while building the telegram is logged and no telegram message is
 * saved.
 */
package app.core;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrackingTelegramReporter implements TrackingReporter {

    private static final Logger logger = LoggerFactory.getLogger(TrackingTelegramReporter.class.getName());

    @Override
    public void send(TrackingRequest request) {

        for (StopRecord photo : request.getPhotos()) {

            try {
                // A new temp file per photo; the XML names the photo's stop code as the picture
                // file path and its stop name as the picture name.
                File destination = TempFiles.createTempFile("WBTRACKING", "XML");
                PictureXmlWriter pictureXml = new PictureXmlWriter(destination);
                try {

                pictureXml.writePicture(
                        new FileRequest()
                                .setDestination(new File(photo.getStopCode()))
                                .setName(photo.getStopName())
                                .setCategory("image/jpeg")
                                .setDescription("Image")
                                .setCallback(CadisTime.INSTANCE.now().toDateTime())
                );

                } finally {
                // Closing in finally releases the writer even when writing throws; the message
                // below is saved only after a successful write.
                pictureXml.close();
                }

                Message3 img = new EncodedMessage();
                img.setBody(destination.getPath());
                // Header D marks the body as XML and T holds a new id drawn from the shared
                // generator under the Image key.
                img.getHeaders().put("D", "XML");
                img.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("Image"));
                img.setType("Image");

                CommunicationManager.INSTANCE.getFileStore().save(img);

            } catch (IOException e) {
                logger.error("Failed to create image file for WBTRACKING!", e);
            }
        }

        try {
            File resultTgm = TempFiles.createTempFile("WBTRACKING", "TGM");
            TelegramWriter telegram = new TelegramWriter(resultTgm);
            try {

            telegram.writeFields(buildHeaderFields(request.getHeader()));
            // With no address, an ADDR line of ten empty fields keeps the telegram's line layout
            // the same.
            telegram.writeFields(request.getAddress() == null ? buildAddressFields() : buildAddressFields(request.getAddress()));

            for (DamageRecord damage : request.getDamages()) {
                telegram.writeFields(buildDamageFields(damage));
            }

            for (StopRecord photo : request.getPhotos()) {
                telegram.writeFields(buildImageFields(photo));
            }

            telegram.writeFields(new String[]{"/WBTRACKING"});
            } finally {
            telegram.close();
            }

            Message3 msg = new EncodedMessage();
            msg.setBody(resultTgm.getPath());
            // Header D takes the prefix the telegram writer reports, unlike the image messages'
            // fixed XML value.
            msg.getHeaders().put("D", telegram.getPrefix());
            msg.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("WBTRACKING"));

            CommunicationManager.INSTANCE.getFileStore().save(msg);
        } catch (Exception e) {
            logger.error("Failed to create status telegram!", e);
        }

    }

    /**
     * Twelve fields: the tag, registration number, the constant 10, sessionId as a compact
     * date-time, fixed empty and zero placeholders, location, yard name, then latitude and
     * longitude in Gps text form or empty when null; toSafeString covers only location and yard
     * name.
     */
    protected String[] buildHeaderFields(YardInventoryRecord header) {

        return new String[]{
                "WBTRACKING",
                header.getRegistrationNumber(),
                "10",
                DateFormats2.compactDateTimeFormat().format(header.getSessionId()),
                "",
                "",
                "0",
                "",
                toSafeString(header.getLocation()),
                toSafeString(header.getYardName()),
                header.getLatitude() == null ? "" : Gps.toLatitudeString(header.getLatitude()),
                header.getLongitude() == null ? "" : Gps.toLongitudeString(header.getLongitude())
        };
    }

    /**
     * The ADDR tag plus ten empty fields, the same count the address overload writes.
     */
    private String[] buildAddressFields() {
        return new String[]{
                "ADDR",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""

        };
    }

    private String[] buildAddressFields(app.core.swapbody.Address address) {
        // The customer address's ten fields, in the order the swap body stores them.
        return new String[]{
                "ADDR",
                toSafeString(address.getName()),
                toSafeString(address.getContact()),
                toSafeString(address.getStreet()),
                toSafeString(address.getStreet2()),
                toSafeString(address.getName2()),
                toSafeString(address.getZip()),
                toSafeString(address.getCity()),
                toSafeString(address.getCountryCode()),
                toSafeString(address.getEmail()),
                toSafeString(address.getNote())
        };
    }

    /**
     * Quantity and severity as decimal text, then the description as given.
     */
    protected String[] buildDamageFields(DamageRecord damage) {

        return new String[]{
                "DMG",
                String.valueOf(damage.getQuantity()),
                String.valueOf(damage.getSeverity()),
                damage.getDescription()
        };
    }

    /**
     * String.valueOf turns a null stop name into the text null, whereas toSafeString would give an
     * empty field.
     */
    protected String[] buildImageFields(StopRecord photo) {

        return new String[]{
                "IMG",
                String.valueOf(photo.getStopName())
        };
    }

    /**
     * Null becomes an empty field; anything else its toString.
     */
    protected String toSafeString(Object field) {
        return field != null ? field.toString() : "";
    }

}
