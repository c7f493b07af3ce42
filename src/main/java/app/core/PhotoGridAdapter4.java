/*
 * Feeds a photo grid with thumbnails that are decoded off the main thread and kept in a
 * memory-bounded LRU cache keyed by file path. Each image view holds an AsyncDrawable pointing to
 * its current worker task. This lets a recycled view cancel an outdated load and lets a finished
 * task check that the view still belongs to it. Selected ids are drawn with lower alpha and a
 * visible check box.
 */
package app.core;

import kam.android.ids.R;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter4 extends BaseAdapter {
    /**
     * Keyed by photo path; sized in bytes by BitmapCache2.
     */
    private final LruCache<String, Bitmap> bitmapCache;
    private final Context context;
    private final LayoutInflater inflater;
    private final List<PhotoItem2> items = new ArrayList<PhotoItem2>();
    /**
     * Shown while a thumbnail loads; it is 150 by 150 at 4 bytes per pixel, which is 90,000 bytes.
     */
    private final Bitmap placeholder;
    /**
     * Stored as a list, so selecting an id twice stores it twice, and deselectId removes only one
     * copy.
     */
    private final List<Long> selectedIds = new ArrayList<Long>();

    public PhotoGridAdapter4(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.placeholder = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // an eighth of the app's memory class, in bytes
        int cacheSize = (1024 * (1024 * ((ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass())) / 8;
        // With a memory class of 64, the budget is 64 × 1024 × 1024 / 8, which is 8,388,608 bytes.
        this.bitmapCache = new BitmapCache2(this, cacheSize);
    }

    /**
     * Returns false when the view's current task is already loading this same photo object, so no
     * new load is needed. Otherwise it cancels any other task on the view and returns true. The
     * task's photo is set only once its background work starts, so a task that has not started yet
     * is always cancelled.
     */
    public static boolean cancelPotentialWork(PhotoItem2 photo, ImageView imageView) {
        PhotoGridAdapter4.BitmapWorkerTask workerTask = getWorkerTask(imageView);
        if (workerTask != null) {
            PhotoItem2 taskPhoto = workerTask.photo;
            if ((taskPhoto != null) && (taskPhoto == photo)) {
                return false;
            }
            // Cancelling with true also interrupts the task's thread if it is already running.
            workerTask.cancel(true);
        }
        return true;
    }

    /**
     * Finds the task through the view's drawable; a null view or any other drawable type gives
     * null.
     */
    private static PhotoGridAdapter4.BitmapWorkerTask getWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if ((drawable instanceof PhotoGridAdapter4.AsyncDrawable)) {
                return ((PhotoGridAdapter4.AsyncDrawable) drawable).getWorkerTask();
            }
        }
        return null;
    }

    /**
     * Inflates and caches child lookups only for a new row; a reused row keeps its first position
     * value in the holder.
     */
    private View configureView(PhotoItem2 photo, int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.photodoc_grid_item_layout, parent, false);
            ViewHolder newHolder = new ViewHolder();
            newHolder.imageView = ((SquareImageView) view.findViewById(R.id.photodoc_grid_item_imgView));
            newHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            newHolder.checkBox = ((CheckBox) view.findViewById(R.id.photodoc_grid_item_chbSelected));
            newHolder.position = position;
            view.setTag(newHolder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadBitmap(photo, holder.imageView);
        // Selected items are drawn at alpha 150 with the check box shown; others are drawn at 250
        // with it gone.
        if (this.selectedIds.contains(Long.valueOf(photo.getId()))) {
            holder.imageView.setImageAlpha(150);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setImageAlpha(250);
            holder.checkBox.setVisibility(View.GONE);
        }
        return view;
    }

    private Bitmap getBitmapFromCache(String key) {
        return this.bitmapCache.get(key);
    }

    /**
     * Stores the bitmap only when the key is absent; any bitmap the put replaces is recycled.
     */
    private void addBitmapToCache(String key, Bitmap bitmap) {
        if (getBitmapFromCache(key) == null) {
            Bitmap previous = this.bitmapCache.put(key, bitmap);
            if (previous != null) {
                previous.recycle();
            }
        }
    }

    public void addItem(PhotoItem2 photo) {
        this.items.add(photo);
        notifyDataSetChanged();
    }

    /**
     * Stops after the first match, which also avoids changing the list while the loop is still
     * iterating over it.
     */
    public void removeItem(long id) {
        for (PhotoItem2 photo : this.items) {
            if (photo.getId() == id) {
                this.items.remove(photo);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.selectedIds.clear();
        notifyDataSetChanged();
    }

    public void selectId(long id) {
        this.selectedIds.add(Long.valueOf(id));
        notifyDataSetChanged();
    }

    public void selectIds(long[] ids) {
        this.selectedIds.addAll(PrimitiveListUtils.toLongList(ids));
        notifyDataSetChanged();
    }

    public void deselectId(long id) {
        this.selectedIds.remove(Long.valueOf(id));
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public PhotoItem2 getPhoto(int position) {
        return this.items.get(position);
    }

    public Object getItem(int position) {
        return getPhoto(position);
    }

    public long getItemId(int position) {
        return this.items.get(position).getId();
    }

    public long[] getSelectedIds() {
        return PrimitiveListUtils.toLongArray(this.selectedIds);
    }

    public boolean hasSelection() {
        return this.selectedIds.size() > 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        return configureView(getPhoto(position), position, view, parent);
    }

    /**
     * A cache hit is shown at once. A miss installs the placeholder, linked to a new task, before
     * that task starts, so the view can identify its task.
     */
    public void loadBitmap(PhotoItem2 photo, ImageView imageView) {
        if (cancelPotentialWork(photo, imageView)) {
            Bitmap bitmap = getBitmapFromCache(photo.getPath());
            if (bitmap == null) {
                PhotoGridAdapter4.BitmapWorkerTask workerTask = new PhotoGridAdapter4.BitmapWorkerTask(imageView);
                imageView.setImageDrawable(new PhotoGridAdapter4.AsyncDrawable(this.context.getResources(), this.placeholder, workerTask));
                workerTask.execute(new PhotoItem2[]{photo});
            } else {
                imageView.setImageDrawable(new BitmapDrawable(this.context.getResources(), bitmap));
            }
        }
    }

    /**
     * Ties a placeholder to the task filling its view. The reference is weak, so the drawable does
     * not keep a finished task alive.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<PhotoGridAdapter4.BitmapWorkerTask> workerTaskRef;

        public AsyncDrawable(Resources resources, Bitmap bitmap, PhotoGridAdapter4.BitmapWorkerTask workerTask) {
            super(resources, bitmap);
            this.workerTaskRef = new WeakReference<PhotoGridAdapter4.BitmapWorkerTask>(workerTask);
        }

        public PhotoGridAdapter4.BitmapWorkerTask getWorkerTask() {
            return this.workerTaskRef.get();
        }
    }

    /**
     * Decodes one thumbnail in the background and caches it by path. It holds its view weakly, so
     * a view that is gone can still be collected.
     */
    class BitmapWorkerTask extends AsyncTask<PhotoItem2, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewRef;
        private PhotoItem2 photo;

        public BitmapWorkerTask(ImageView imageView) {
            this.imageViewRef = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(PhotoItem2[] photos) {
            return loadThumbnail(photos);
        }

        protected Bitmap loadThumbnail(PhotoItem2... photos) {
            // Only the first photo passed in is used.
            this.photo = photos[0];
            Bitmap bitmap = this.photo.loadThumbnail(150);
            // A failed decode returns null, which is neither cached nor displayed.
            if (bitmap != null) {
                PhotoGridAdapter4.this.addBitmapToCache(this.photo.getPath(), bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            setImage(bitmap);
        }

        /**
         * A cancelled task discards its result. Otherwise the bitmap is set only if the view still
         * exists and its drawable still points to this task; a collected view gives a null lookup,
         * which never matches.
         */
        protected void setImage(Bitmap bitmap) {
            if (isCancelled()) {
                bitmap = null;
            }
            if (bitmap != null) {
                ImageView imageView = this.imageViewRef.get();
                if (this == PhotoGridAdapter4.getWorkerTask(imageView)) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Caches a row's child views in the row's tag, so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        public CheckBox checkBox;
        public SquareImageView imageView;
        public int position;

        private ViewHolder() {
        }
    }
}
