/*
 * Writes a submission as two temporary files, a telegram of field records and a picture XML, then
 * queues both as messages in the communication file store. The telegram opens with a VEHICLECHECK
 * record, holds one TASK block per task with an INSPECTION record per item, and closes with
 * /VEHICLECHECK. The picture XML lists the signature and any named image items. An IOException
 * closes whichever writers were opened, ignoring errors from close, and is rethrown as
 * ErrorCodeException 2000.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class XmlSubmissionWriter implements ResultListener2 {
    @Override
    public void onResult(SubmissionRecord submission) {
        TelegramWriter telegramWriter = null;
        PictureXmlWriter xmlWriter = null;
        try {
            telegramWriter = new TelegramWriter(TempFiles.createTempFile("VEHICLECHECK", "TGM"));
            File xmlFile = TempFiles.createTempFile("VEHICLECHECK", "XML");
            xmlWriter = new PictureXmlWriter(xmlFile);

            // A random UUID names the signature picture and is repeated in the header record,
            // which links the two files.
            String signatureName = UUID.randomUUID().toString();

            // The record's mileage field is opened as the signature file, and its account time is
            // passed as the callback.
            xmlWriter.writePicture(new FileRequest()
                    .setDestination(new File(submission.getMileage()))
                    .setName(signatureName)
                    .setCategory("image/png")
                    .setDescription("signature")
                    .setCallback(submission.getAccount()));

            // The array order is the header record layout: the current time, then the record's
            // vin, registration and location fields, the signature name, "1" or "0" for complete,
            // and the driver.
            telegramWriter.writeFields(new String[]{
                    "VEHICLECHECK",
                    DateFormats2.formatDate(CadisTime.INSTANCE.now()),
                    submission.getVin(),
                    submission.getRegistration(),
                    submission.getLocation(),
                    signatureName,
                    submission.isComplete() ? "1" : "0",
                    submission.getDriver()
            });

            for (InspectionTask task : submission.getInspection().getTasks()) {
                telegramWriter.writeFields(new String[]{"TASK",
                        task.getTitle(),
                        Integer.toString(task.getStatus()),
                        task.getCode()});

                for (InspectionItem item : task.getItems()) {
                    ColumnSpec spec = InspectionMapper.toView(item);

                    // Only image items with a non-empty name add a picture entry; every item still
                    // gets an INSPECTION record.
                    if (spec.getType() == ColumnSpec.ValueType.image && !StringUtils.isEmpty(spec.getName())) {
                        xmlWriter.writePicture(new FileRequest()
                                .setDestination(new File(spec.getTitle()))
                                .setName(spec.getName())
                                .setCategory("image/png")
                                .setDescription("signature")
                                .setCallback(spec.getFormat()));
                    }

                    telegramWriter.writeFields(new String[]{
                            "INSPECTION",
                            spec.getDescription(),
                            "",
                            spec.getPlaceholder(),
                            spec.getType().toString()
                    });
                }
                telegramWriter.writeFields(new String[]{"/TASK"});
            }

            telegramWriter.writeFields(new String[]{"/VEHICLECHECK"});

            // Both writers are closed before either file is queued. If an IOException is thrown
            // after this point, the catch calls close again and ignores its errors.
            xmlWriter.close();
            telegramWriter.close();

            enqueue(new TempFiles(xmlFile, "XML", null));
            enqueue(telegramWriter);

        } catch (IOException e) {
            e.printStackTrace();

            if (xmlWriter != null) {
                try {
                    xmlWriter.close();
                } catch (Exception ignored) {
                }
            }
            if (telegramWriter != null) {
                try {
                    telegramWriter.close();
                } catch (Exception ignored) {
                }
            }

            throw new ErrorCodeException(2000, e);
        }
    }

    /**
     * Builds one message per file: the body is the file's directory path, header D is its prefix
     * and header T is a new id from the VEHICLECHECK generator.
     */
    private void enqueue(TempFiles file) {
        Message3 message = new EncodedMessage();
        message.setBody(file.getDirectory().getPath());
        message.getHeaders().put("D", file.getPrefix());
        message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("VEHICLECHECK"));
        CommunicationManager.INSTANCE.getFileStore().save(message);
    }
}
