/*
 * Holds a stored photo's file path and id, with setters that return this for chaining. The photo
 * file is decoded on demand through BitmapLoader.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class ShipmentPhoto {
    private String path;
    private long id;

    public String getPath() {
        return this.path;
    }

    public ShipmentPhoto setPath(String path) {
        this.path = path;
        return this;
    }

    public long getId() {
        return this.id;
    }

    public ShipmentPhoto setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * Decodes with filtering and EXIF rotation, but without the final rescale that
     * loadScaledBitmap adds. An IOException yields null, so callers must handle a missing bitmap.
     */
    public Bitmap loadBitmap(int maxDimension) {
        try {
            return BitmapLoader.loadBitmap(new File(this.path), maxDimension, true, true);
        } catch (IOException e) {
            return null;
        }
    }
}
