/*
 * Holds a photo's id and file path, and decodes a thumbnail of the requested size from that path,
 * returning null when reading fails with an IOException.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class PhotoItem2 {
    private String path;
    private long id;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public PhotoItem2 setId(long id) {
        this.id = id;
        return this;
    }

    public PhotoItem2 setPath(String path) {
        this.path = path;
        return this;
    }

    public Bitmap loadThumbnail(int size) {
        try {
            return BitmapLoader.loadBitmap(new File(this.path), size, true, true);
        } catch (IOException e) {
            return null;
        }
    }
}
