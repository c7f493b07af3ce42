/*
 * Loads image files as Bitmaps sized for a requested limit. decodeSampled reads the file twice,
 * first for its bounds and then with a power-of-two sample size from calculateSampleSize. The
 * public loaders can then rotate the result by the file's EXIF orientation tag. loadScaledBitmap
 * also rescales the decode so its longer side equals maxPxSize. loadBitmap returns the subsampled
 * decode unchanged, which can still exceed maxPxSize on a side.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapLoader {
    public static Bitmap loadScaledBitmap(File file, int maxPxSize, boolean highQuality, boolean applyExifRotation) throws IOException {
        Bitmap bitmap = decodeSampled(file, maxPxSize, maxPxSize);
        // This is a fit-inside factor: the smaller ratio makes the longer side exactly maxPxSize.
        // For example, a 2000x1500 decode with maxPxSize 1000 gives scale 0.5 and 1000x750. A
        // decode smaller than maxPxSize is scaled up.
        float scale = Math.min(((float) maxPxSize) / ((float) bitmap.getWidth()), ((float) maxPxSize) / ((float) bitmap.getHeight()));
        int width = Math.round(scale * ((float) bitmap.getWidth()));
        int height = Math.round(((float) bitmap.getHeight()) * scale);
        // highQuality is passed as the filter flag of createScaledBitmap.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, highQuality);
        if (applyExifRotation) {
            // The orientation is read from the file, not from the pixels, so the tag still applies
            // after rescaling.
            scaledBitmap = rotateByExif(file, scaledBitmap, highQuality);
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    public static Bitmap loadBitmap(File file, int maxPxSize, boolean highQuality, boolean applyExifRotation) throws IOException {
        Bitmap bitmap = decodeSampled(file, maxPxSize, maxPxSize);
        if (applyExifRotation) {
            return rotateByExif(file, bitmap, highQuality);
        }
        return bitmap;
    }

    private static Bitmap rotateByExif(File file, Bitmap bitmap, boolean highQuality) throws IOException {
        ExifInterface exifInterface = new ExifInterface(file.getPath());
        // A missing tag defaults to 1, which exifOrientationToDegrees maps to 0 degrees.
        int orientation = exifInterface.getAttributeInt("Orientation", 1);
        int rotationDegrees = exifOrientationToDegrees(orientation);
        Matrix matrix = new Matrix();
        if (orientation != 0.0f) {
            matrix.preRotate((float) rotationDegrees);
        }
        // createBitmap applies the rotation matrix to the whole bitmap, so a 90 or 270 degree turn
        // swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, highQuality);
    }

    private static Bitmap decodeSampled(File file, int targetW, int targetH) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        FileInputStream stream = new FileInputStream(file);
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        // A 16 KB scratch buffer is handed to the decoder for the second pass.
        options.inTempStorage = new byte[16384];
        options.inSampleSize = calculateSampleSize(options, targetW, targetH);
        options.inJustDecodeBounds = false;
        // A fresh stream is needed because the first was read and closed by the bounds pass.
        FileInputStream stream2 = new FileInputStream(file);
        Bitmap loadedBitmap = BitmapFactory.decodeStream(stream2, null, options);
        stream2.close();
        return loadedBitmap;
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, stay above the request.
     * For example, a 4000x3000 image with a 1000 request has halves 2000 and 1500. Size 1 passes
     * the test, and size 2 gives 1000 and 750, which are not above 1000, so the result is 2 and
     * the decode is 2000x1500. An image within both limits gets 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize <<= 1;
            }
        }
        return inSampleSize;
    }

    /**
     * EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees. Every other value, including
     * the mirrored ones, maps to 0.
     */
    private static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == 6) {
            return 90;
        }
        if (exifOrientation == 3) {
            return 180;
        }
        if (exifOrientation == 8) {
            return 270;
        }
        return 0;
    }
}
