/*
 * Stores inspection photos as PNG files whose names come from a task and an inspection item.
 * create builds the name from the task title and the item notes and puts the file in the vehicle
 * check directory. load, save and delete2 all derive the same path from that name, so they address
 * one file. The bitmap passed to create is only returned by getBitmap, and save writes whatever
 * bitmap it is given.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InspectionImage {

    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    private final String fileName;
    private final File directory;
    private final Bitmap bitmap;

    private InspectionImage(String fileName, Bitmap bitmap) {
        this(fileName, VehicleCheckProvider.getVehicleCheck().getDir(), bitmap);
    }

    private InspectionImage(String fileName, File dir, Bitmap bitmap) {
        this.fileName = fileName;
        directory = dir;
        this.bitmap = bitmap;
    }

    public static InspectionImage create(InspectionTask task, InspectionItem item, Bitmap bitmap) {
        // Example: title T1 and notes I3 give inspection_T1_I3, and getFilePath turns that into
        // inspection_T1_I3.PNG inside the directory.
        final String name = String.format("%s_%s_%s", "inspection", task.getTitle(), item.getNotes());
        return new InspectionImage(name, bitmap);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Bitmap load() {
        final File imgFile = new File(getFilePath());
        Bitmap bitmap = null;
        // A missing file gives null without trying to decode it.
        if (!imgFile.exists()) {
            return bitmap;
        }
        bitmap = BitmapFactory.decodeFile(getFilePath());
        return bitmap;
    }

    public File save(Bitmap bitmap) {
        try {
            final File photoImg = new File(getFilePath());
            final FileOutputStream out = new FileOutputStream(photoImg);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(COMPRESS_FORMAT, 100, out);
            out.close();
            return photoImg;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getFilePath() {
        // The directory's toString, a slash, the name and an upper-case .PNG suffix; load, save
        // and delete2 all use this one path.
        return String.format("%s/%s%s", directory, fileName, ".PNG");
    }

    /**
     * @return true if the image file was deleted
     */
    public boolean delete2() {
        return new File(getFilePath()).delete();
    }

}
