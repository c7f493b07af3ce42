package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmap cache that is weighed by bitmap memory rather than entry count.
 */
class BitmapCache extends LruCache<String, Bitmap> {

    final PhotoGridAdapter owner; 
    
    BitmapCache(PhotoGridAdapter owner, int maxKb) {
        super(maxKb);
        this.owner = owner; 
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    /**
     * For example, a 4-byte-per-pixel bitmap of 800×600 counts 1,920,000.
     */
    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // The cache size is measured in bytes rather than
        // number of items.
        return bitmap.getByteCount();
    }
}
