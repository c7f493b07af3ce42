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
 * Grid adapter for shipment photos. Selection is kept by photo id, not by position, and thumbnails
 * are loaded off the UI thread into a shared LRU cache.
 */
public class PhotoGridAdapter extends BaseAdapter {

	private final Context context;
	private final Bitmap placeholder;
	private final LayoutInflater inflater;
	private final List<ShipmentPhoto> items = new ArrayList<>();
	/**
	 * Only the presence of a key counts as selected; the stored value is always true.
	 */
	private final Map<Long, Boolean> selectedIds = new HashMap<>();
	private final LruCache<String, Bitmap> memoryCache;

	public PhotoGridAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Blank 150x150 bitmap shown while a thumbnail loads. It matches the 150 passed to
		// getThumbnail.
		this.placeholder = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		// One eighth of the app's memory class, in bytes. The two shifts by 10 turn megabytes into
		// bytes, e.g. memory class 64 gives 67,108,864 / 8 = 8,388,608.
		int cacheSizeBytes = (((ActivityManager) this.context
				.getSystemService(Context.ACTIVITY_SERVICE))
				.getMemoryClass() << 10 << 10) / 8;
		this.memoryCache = new BitmapCache(this, cacheSizeBytes);
	}

	static class ViewHolder {
		public int position;
		public SquareImageView image;
		public CheckBox checkBox;

		private ViewHolder() {
		}
	}

	/**
	 * A drawable that references an async thumbnail task
	 */
	static class AsyncThumbnailDrawable extends BitmapDrawable {

		/**
		 * A weak reference, so the drawable does not keep its task alive. getTask may return null.
		 */
		private final WeakReference<ThumbnailTask> taskRef;

		/**
		 * Constructor
		 * @param res The resources to use
		 * @param placeholder The default thumbnail
		 * @param thumbTask The associated task
		 */
		public AsyncThumbnailDrawable(Resources res, Bitmap placeholder, ThumbnailTask thumbTask) {
			super(res, placeholder);
			this.taskRef = new WeakReference<>(thumbTask);
		}

		/**
		 * Getter for the thumbnail task
		 * @return The task
		 */
		public ThumbnailTask getTask() {
			return this.taskRef.get();
		}
	}

	/**
	 * Gets the asynchronous thumbnail task from the ImageView
	 * @param imageView The imageview
	 * @return The task
	 */
	private static ThumbnailTask getAsyncTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncThumbnailDrawable) {
				return ((AsyncThumbnailDrawable) drawable).getTask();
			}
		}
		return null;
	}

	/**
	 * Adds the photo to the memory cache
	 * @param key The key
	 * @param bitmap The bitmap
     */
	private void addBitmapToCache(String key, Bitmap bitmap) {
		// An existing entry is kept and the new bitmap is not stored. A previous value is returned
		// only if the key was filled between the get and the put.
		if (getBitmapFromCache(key) == null) {
			Bitmap previousBmp = memoryCache.put(key, bitmap);
			if (previousBmp != null) {
				previousBmp.recycle();
			}
		}
	}

	/**
	 * Gets the bitmap from the memory cache
	 * @param key The cache key
	 * @return The bitmap
     */
	private Bitmap getBitmapFromCache(String key) {
		// LruCache.get also marks the entry as most recently used.
		return memoryCache.get(key);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Gets the photo object at a certain position
	 * @param position The position
	 * @return The object
     */
	public ShipmentPhoto getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The same id is used as the selection key and by removeItemById.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(getItemAt(position), position, convertView, parent);
	}

	/**
	 * Binds a view to the item at a certain position.
	 * @param photo The photo object
	 * @param position The position
	 * @param convertView The view
	 * @param parentView The parent
     * @return The view
     */
	private View bindView(ShipmentPhoto photo, int position, View convertView, ViewGroup parentView) {
		View view = convertView;

		if (view == null) {
			view = inflater.inflate(R.layout.photodoc_grid_item_layout, parentView, false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.image = (SquareImageView) view.findViewById(R.id.photodoc_grid_item_imgView);
			viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.photodoc_grid_item_chbSelected);
			viewHolder.position = position;
			view.setTag(viewHolder);
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		// Reapplied on every bind, so reused views get the same scale type.
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A reused view may still run a task for another photo; loadBitmap cancels that task.
		loadBitmap(photo, holder.image);
		if (selectedIds.containsKey(photo.getId())) {
			// item is selected
			holder.image.setImageAlpha(150);
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			// item is not selected
			holder.image.setImageAlpha(250);
			holder.checkBox.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Removes all items from the adapter
	 */
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Adds a photo to the adapter
	 * @param entry The photo object
	 */
	public void addItem(ShipmentPhoto entry) {
		items.add(entry);
		notifyDataSetChanged();
	}

	/**
	 * Removes a shipment photo object from the list by id
	 * @param id The id to remove
	 */
	public void removeItemById(long id) {
		for (ShipmentPhoto item : items) {
			if (item.getId() == id) {
				// The loop breaks right after removing, so the iterator is not advanced again.
				// Only the first item with the id is removed, and listeners are notified even if
				// none matched.
				items.remove(item);
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns an array of selected entry ids
	 * @return Ids
	 */
	public long[] getSelectedIds() {
		// Ids come in HashMap order, not grid order. An empty selection gives an empty array.
		long[] ids = new long[selectedIds.keySet().size()];
		int index = 0;
		for (Long selection : selectedIds.keySet()) {
			ids[index++] = selection;
		}
		return ids;
	}

	/**
	 * Selects an entry id
	 * @param id The entry id to select
	 */
	public void selectId(long id) {
		// Selecting an id that is already selected changes nothing but still notifies.
		selectedIds.put(id, true);
		notifyDataSetChanged();
	}

	/**
	 * Deselects an entry by id.
	 * @param id The id to deselect
	 */
	public void deselectId(long id) {
		selectedIds.remove(id);
		notifyDataSetChanged();
	}

	/**
	 * Clears the current selection
	 */
	public void clearSelection() {
		selectedIds.clear();
		notifyDataSetChanged();
	}

	/**
	 * Checks if a task for a ShipmentPhoto and an ImageView has already been started,
	 * cancelling a task of the view that loads another photo
	 * @param photo The photo object
	 * @param imageView The image view
	 * @return True if not started already
     */
	public static boolean cancelPotentialWork(ShipmentPhoto photo, ImageView imageView) {
		ThumbnailTask thumbnailTask = getAsyncTask(imageView);
		if (thumbnailTask != null) {
			// item is set only once doInBackground starts, so a queued task that has not started
			// is always cancelled.
			if (thumbnailTask.item != null && thumbnailTask.item == photo) {
				return false;
			} else {
				thumbnailTask.cancel(true);
			}
		}
		return true;
	}

	/**
	 * Loads the photo thumbnail either from cache or async from disk
	 * @param photo The photo object
	 * @param imageView The image view
     */
	public void loadBitmap(ShipmentPhoto photo, ImageView imageView) {
		if (cancelPotentialWork(photo, imageView)) {
			Bitmap bmp = getBitmapFromCache(photo.getPath());
			if (bmp == null) {
				ThumbnailTask thumbnailTask = new ThumbnailTask(imageView);
				// The drawable must be set before execute. Then getAsyncTask finds this task, and
				// showThumbnail can check that it is still the task attached to the view.
				AsyncThumbnailDrawable asyncThumbnailDrawable =
						new AsyncThumbnailDrawable(context.getResources(), placeholder, thumbnailTask);
				imageView.setImageDrawable(asyncThumbnailDrawable);
				thumbnailTask.execute(photo);
			} else {
				imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bmp));
			}
		}
	}

	/**
	 * Not static, because it writes into the adapter's cache.
	 */
	class ThumbnailTask extends AsyncTask<ShipmentPhoto, Void, Bitmap> {
		/**
		 * A weak reference, so a discarded view is not held by a pending task.
		 */
		private final WeakReference<ImageView> imageRef;
		private ShipmentPhoto item;

		public ThumbnailTask(ImageView imageView) {
			this.imageRef = new WeakReference<>(imageView);
		}

		@Override
		protected Bitmap doInBackground(ShipmentPhoto... params) {
			return loadThumbnail(params);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			showThumbnail(bitmap);
		}

		/**
		 * Loads a thumbnail from the ShipmentPhoto object into a bitmap object
		 */
		protected Bitmap loadThumbnail(ShipmentPhoto... params) {
			item = params[0];
			Bitmap bmp = item.loadBitmap(150);
			// This runs on the background thread, even if the task was cancelled meanwhile.
			// getThumbnail must not return null, because LruCache.put rejects null values.
			addBitmapToCache(item.getPath(), bmp);
			return bmp;
		}

		/**
		 * Shows a thumbnail in the view
		 * @param attachedThumb The bitmap thumbnail
		 */
		protected void showThumbnail(Bitmap attachedThumb) {
			// Cancelled results are dropped. A bitmap is shown only if this task is still the one
			// attached to the view, so a reused view does not get an older photo.
			if (isCancelled()) {
				attachedThumb = null;
			}

			if (attachedThumb != null) {
				ImageView imageView = imageRef.get();
				ThumbnailTask thumbnailTask = getAsyncTask(imageView);
				// If the view was collected, getAsyncTask returns null and this check fails before
				// imageView is used.
				if (this == thumbnailTask) {
					imageView.setImageBitmap(attachedThumb);
				}
			}
		}
	}

}
