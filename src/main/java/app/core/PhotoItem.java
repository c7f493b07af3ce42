/*
 * Holds one photo's id and file path, and decodes a thumbnail of the requested width from that
 * file.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class PhotoItem {
    private long photoId;

    public String getPath() { return path; }

    public PhotoItem setPath(String path) {
        this.path = path;
        return this;
    }

    private String path;

    public long getPhotoId() {
        return photoId;
    }

    public PhotoItem setPhotoId(long photoId) {
        this.photoId = photoId;
        return this;
    }

    public Bitmap decodeThumbnail(int thumbWidth) {
        try {
            return BitmapLoader.loadBitmap(new File(path), thumbWidth, true, true);
        } catch (IOException e) {
            return null;
        }
    }
}
