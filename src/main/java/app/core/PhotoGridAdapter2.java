/*
 * Grid adapter for photo thumbnails. Each cell is bound by looking up the photo's path in a
 * byte-sized LRU cache. On a miss, the cell gets a placeholder drawable that points to a
 * background decode task. That link lets a rebind cancel a task for another photo and lets a
 * finished task skip a cell that has moved on. Cells whose photo id is in the selected map are
 * dimmed and show a check box.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Класс для адаптера отображения фото
 */
public class PhotoGridAdapter2 extends BaseAdapter {

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * One 150x150 placeholder, shared by every cell still waiting for its decode.
     */
    private final Bitmap placeholderBitmap;

    private final LruCache<String, Bitmap> bitmapCache;

    private final List<PhotoItem> items = new ArrayList<>();

    /**
     * Only key presence is checked when binding; the Boolean values are not read.
     */
    private final Map<Long, Boolean> selectedIds = new HashMap<>();

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public PhotoGridAdapter2(Context context) {
        super();

        this.context = context;
        inflater = LayoutInflater.from(context);
        placeholderBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);

        // сache size
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        final int memClass = am.getMemoryClass();
        // One eighth of the app's memory class, in bytes: a memory class of 64 gives 64 * 1048576
        // / 8 = 8388608 bytes.
        final int cacheSize = 1024 * 1024 * memClass / 8;

        bitmapCache = new BitmapLruCache(this, cacheSize);
    }

    /**
     * Returns true when the view has no pending task, or has one for a different item, which is
     * then cancelled. Returns false when the same item is already loading, so loadImage skips it.
     */
    public static boolean cancelPotentialLoad(PhotoItem item, ImageView imageView) {
        BitmapLoadTask loadTask = getLoadTask(imageView);
        if (loadTask != null) {
            PhotoItem itemInTask = loadTask.currentItem;
            // A task that has not started its background work has no item yet, so it is cancelled
            // too.
            if (itemInTask == null || itemInTask != item) {
                loadTask.cancel(true);
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null for a null view, for a drawable that is not an AsyncDrawable, or when the
     * weakly held task has been collected.
     */
    private static BitmapLoadTask getLoadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable loadedDrawable = (AsyncDrawable) drawable;
                return loadedDrawable.getTask();
            }
        }
        return null;
    }

    private void addBitmapToCache(String key, Bitmap bitmap) {
        // A key that is already cached is left alone. If put replaces an entry, the old bitmap is
        // recycled to free its pixels.
        if (getBitmapFromCache(key) == null) {
            Bitmap result = bitmapCache.put(key, bitmap);
            if (result != null) {
                result.recycle();
            }
        }
    }

    private Bitmap getBitmapFromCache(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Получить количество элементов
     * @return количество элементов
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * @param index номер позиции
     * @return элемент
     */
    public PhotoItem getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        PhotoItem item = getItemAt(position);
        return item.getPhotoId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoItem item = getItemAt(position);
        View view = getGridView(item, position, convertView, parent);

        return view;
    }

    private View getGridView(PhotoItem kindOfTraffic, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photodoc_grid_item_layout, parent, false);

            GridViewHolder holder = new GridViewHolder();
            holder.thumbnail = (SquareImageView) convertView.findViewById(R.id.photodoc_grid_item_imgView);
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.photodoc_grid_item_chbSelected);
            // The position is stored only when the row is first inflated, not on rebinds.
            holder.position = position;
            convertView.setTag(holder);

        }

        GridViewHolder holder = (GridViewHolder)convertView.getTag();

        // The scale type and alpha are set on every bind, because recycled views keep the values
        // of their last item.
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(kindOfTraffic, holder.thumbnail);


        if (selectedIds.containsKey(kindOfTraffic.getPhotoId())) {
            // выбранный
            holder.thumbnail.setImageAlpha(150);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // невыбранный
            holder.thumbnail.setImageAlpha(250);
            holder.checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Очистка
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Добавление элемента
     * @param item элемент
     */
    public void addItem(PhotoItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void loadImage(PhotoItem item, ImageView imageView) {
        // On a cache hit the bitmap is shown at once; on a miss the placeholder goes in first so a
        // later rebind can find and cancel this task.
        if (cancelPotentialLoad(item, imageView)) {
            final Bitmap bitmap = getBitmapFromCache(item.getPath());
            if (bitmap == null) {
                final BitmapLoadTask task = new BitmapLoadTask(imageView);
                final AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), placeholderBitmap, task);
                imageView.setImageDrawable(asyncDrawable);
                // The item goes to doInBackground as a one-element array.
                task.execute(new PhotoItem[]{item});
            } else {
                imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
            }
        }
    }

    /**
     * ViewHolder
     */
    static class GridViewHolder {
        /**
         * Позиция в коллекции
         */
        public int position;

        /**
         * Уменьшенная копия фото
         */
        public SquareImageView thumbnail;

        /**
         * Флажок для отметки выбранных элементов
         */
        public CheckBox checkBox;

        private GridViewHolder() {}
    }

    static class AsyncDrawable extends BitmapDrawable {
        /**
         * Held weakly, so the drawable does not keep a finished task alive.
         */
        private final WeakReference<BitmapLoadTask> taskRef;

        public AsyncDrawable(Resources resources, Bitmap bitmap, BitmapLoadTask task) {
            super(resources, bitmap);
            taskRef = new WeakReference<>(task);
        }

        public BitmapLoadTask getTask() {
            return taskRef.get();
        }
    }

    class BitmapLoadTask extends AsyncTask {

        /**
         * Set inside decodeItem on the background thread, so it is null until decoding starts.
         */
        private PhotoItem currentItem;
        private final WeakReference<ImageView> imageViewRef;

        public BitmapLoadTask(ImageView imageView) {
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Object[] objects) {
            return decodeItem((PhotoItem[]) objects);
        }

        @Override
        protected void onPostExecute(Object bitmap) {
            showBitmap((Bitmap) bitmap);
        }

        protected Bitmap decodeItem(PhotoItem... items) {
            currentItem = items[0];
            // Decodes a 150-pixel thumbnail and caches it under the photo's path, even when the
            // task has been cancelled meanwhile.
            Bitmap bitmap = currentItem.decodeThumbnail(150);
            addBitmapToCache(currentItem.getPath(), bitmap);
            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            // A cancelled task shows nothing.
            if (isCancelled()) {
                bitmap = null;
            }

            if (bitmap != null) {
                final ImageView imageView = imageViewRef.get();
                BitmapLoadTask bitmapLoadTask = getLoadTask(imageView);
                // The bitmap is set only if the view's drawable still links to this task. A
                // recycled view now loading another photo is left untouched. A collected view
                // gives null here, and the check fails.
                if (this == bitmapLoadTask) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

}
