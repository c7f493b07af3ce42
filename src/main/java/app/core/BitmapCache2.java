/*
 * Caps the adapter's thumbnail cache by memory rather than by entry count: each bitmap is weighed
 * by its byte count, so the maximum size passed in is a byte budget.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapCache2 extends LruCache<String, Bitmap> {
    final PhotoGridAdapter4 adapter;

    BitmapCache2(PhotoGridAdapter4 adapter, int maxSize) {
        super(maxSize);
        this.adapter = adapter;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
