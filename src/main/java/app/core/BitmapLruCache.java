/*
 * Sizes each cache entry by its bitmap's byte count, so the capacity given by the photo grid
 * adapter is a memory budget in bytes, not an entry count.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache   extends LruCache {
    final PhotoGridAdapter2 adapter;

    BitmapLruCache(PhotoGridAdapter2 photoGridAdapter2, int cacheSize) {
        super(cacheSize);
        adapter = photoGridAdapter2;
    }

    @Override
    protected int sizeOf(Object s, Object b) {
        return this.sizeOfBitmap((String)s, (Bitmap)b);
    }

    protected int sizeOfBitmap(String s, Bitmap b) {
        return b.getByteCount();
    }
}
