/*
 * Writes LADMS telegram files with TelegramWriter and records each written file, together with its
 * phase, in the caller's telegram list. When the shipment has a delivery note, writeSignature
 * first writes a signature XML, and its generated id goes into the LADMS header. exportBeforeStop
 * writes the full order record through writeOrderRecords, while exportAfterStop writes only the
 * header and the LADS2 rows.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class TelegramExporter {

    public void exportBeforeStop(
            final ShipmentData shipment,
            final TripIndex index,
            final List<StopTelegram> telegrams) throws IOException {

        File telegramFile = TempFiles.createTempFile("LADMS", "TGM");
        TelegramWriter writer = new TelegramWriter(telegramFile);
        // The writer is closed in finally. If writing fails, the LADMS telegram is not added,
        // although a signature telegram may already be in the list.
        try {
            String signatureId = writeSignature(shipment, telegrams);
            writeOrderRecords(shipment, index, signatureId, writer, telegrams);
        } finally {
            writer.close();
        }
        telegrams.add(
                new StopTelegram(
                        writer.getDirectory(),
                        "TGM",
                        "LADMS",
                        null,
                        StopTelegram.Phase.BeforeStopTelegram));
    }

    void exportAfterStop(
            final ShipmentData shipment,
            final List<SyncCursor> syncCursors,
            final List<StopTelegram> telegrams) throws IOException {

        File telegramFile = TempFiles.createTempFile("LADMS", "TGM");
        TelegramWriter writer = new TelegramWriter(telegramFile);
        try {
            // The signature telegram is tagged BeforeStopTelegram even on this path.
            String signatureId = writeSignature(shipment, telegrams);
            writer.writeFields(ladmsHeader(shipment, signatureId));
            // Each cursor gets its LADS2 row closed at once, with no LADNT rows. An empty cursor
            // list leaves just the header and /LADMS.
            for(final SyncCursor syncCursor : syncCursors){
                writer.writeFields(
                    s2Row(syncCursor));
                writer.writeFields(closeS2Tag());
            }
            writer.writeFields(closeLadmsTag());
        } finally {
            writer.close();
        }
        telegrams.add(
            new StopTelegram(
                writer.getDirectory(),
                "TGM",
                "LADMS",
                null,
                StopTelegram.Phase.AfterStopTelegram));
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so either skips the signature and
     * returns null, leaving the header's signature column null. Otherwise the delivery note is
     * used as the image's file path, and a random UUID names the picture and is returned for the
     * header.
     */
    protected String writeSignature(
            final ShipmentData shipment,
            List<StopTelegram> telegrams) throws IOException {

        if (!TextUtils.isEmpty(shipment.getDeliveryNote())) {
            File file = TempFiles.createTempFile("LADMS", "XML");
            PictureXmlWriter signatureWriter = new PictureXmlWriter(file);

            String fileId = UUID.randomUUID().toString();
            FileRequest request = new FileRequest()
                    .setDestination(new File(shipment.getDeliveryNote()))
                    .setName(fileId)
                    .setCategory("image/png")
                    .setDescription("signature")
                    .setCallback(shipment.getReceiver());
            try {
                signatureWriter.writePicture(request);
            } finally {
                signatureWriter.close();
            }
            telegrams.add(
                    new StopTelegram(
                            file,
                            "XML",
                            "Signature",
                            "Signature",
                            StopTelegram.Phase.BeforeStopTelegram));
            return fileId;
        }
        return null;
    }

    /**
     * Output order is header, REFAUF, REFADR, then for each extra cursor of the order an LADS2
     * row, an LADNT row for each activity found by the cursor's last-seen value and /LADS2, and
     * finally /LADMS. The shipment must carry an order and an address, since both are
     * dereferenced.
     */
    protected void writeOrderRecords(
            final ShipmentData shipment,
            final TripIndex index,
            final String signatureId,
            final TelegramWriter writer,
            List<StopTelegram> telegrams) throws IOException {

        writer.writeFields(ladmsHeader(shipment, signatureId));
        writer.writeFields(refaufRow(shipment));
        writer.writeFields(refadrRow(shipment));

        for (final SyncCursor syncCursor : index.findExtras(
                shipment.getOrder().getOrderId())) {

            writer.writeFields(
                    s2Row(syncCursor));

            for (final Deviation activity : index.findActivities(syncCursor.getLastSeen())) {
                writer.writeFields(
                        ladntRow(activity));
            }

            writer.writeFields(closeS2Tag());
        }

        writer.writeFields(closeLadmsTag());
    }

    String[] closeS2Tag(){
        return new String[]{"/LADS2"};
    }

    String[] closeLadmsTag(){
        return new String[]{"/LADMS"};
    }

    /**
     * The level is converted with toString, so it must not be null.
     */
    String[] ladntRow(Deviation activity){
        return new String[]{
                "LADNT",
                activity.getLevel().toString(),
                activity.getLabel(),
                activity.getDescription()
        };
    }

    /**
     * The numeric columns are written as decimal text via String.valueOf.
     */
    public String[] s2Row(final SyncCursor syncCursor){
        return new String[]{
                "LADS2",
                syncCursor.getLabel(),
                String.valueOf(syncCursor.getPriority()),
                String.valueOf(syncCursor.getRetryCount()),
                String.valueOf(syncCursor.getLimit())
        };
    }

    /**
     * Columns after the tag are the owner date in compact form, loading note, reference, the
     * current time from CadisTime at writing, unloading note, tour id, remark, signature id, and 1
     * or 0 for the signed flag.
     */
    String[] ladmsHeader(
            final ShipmentData shipment,
            final String signatureId){

        return new String[]{
                "LADMS",
                DateFormats2.compactDateFormat().format(shipment.getOwner()),
                shipment.getLoadingNote(),
                shipment.getReference(),
                DateFormats2.compactDateTimeFormat().format(CadisTime.INSTANCE.now()),
                shipment.getUnloadingNote(),
                shipment.getTourId(),
                shipment.getRemark(),
                signatureId,
                shipment.isSigned() ? "1" : "0"
        };
    }

    String[] refaufRow(final ShipmentData shipment) {
        return new String[]{
                "REFAUF",
                shipment.getOrder().getReference(),
                shipment.getOrder().getName()
        };
    }

    String[] refadrRow(final ShipmentData shipment) {
        return new String[]{
                "REFADR",
                shipment.getAddress().getCountry(),
                shipment.getAddress().getStreet(),
                shipment.getAddress().getZip(),
                shipment.getAddress().getCity(),
                shipment.getAddress().getDistrict()
        };
    }
}
