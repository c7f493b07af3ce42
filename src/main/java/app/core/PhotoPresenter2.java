package app.core;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Presenter for the photo screen. Photos are addressed by adapter identifiers, and the captured
 * and deleted state survives recreation through getSavedState.
 */
public interface PhotoPresenter2
	extends NavigationPresenter
{

	/**
	 * Handles a click on the save menu item.
	 */
	public void saveResult();

	/**
	 * Asks for a new image to be captured.
	 */
	public void onAddPhotoClicked();

	/**
	 * Removes a set of photos. The given IDs are the adapter identifiers.
	 *
	 * @param identifiers the identifiers within the adapter
	 */
	public void removePhotos(long[] identifiers);

	/**
	 * Processes the result from the photo activity. If the photo result was ok, a compressed version of
	 * this photo is created.
	 *
	 * @param requestCode the originating request code
	 * @param resultCode  the result code
	 * @param data        the returned data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Gets the file bundle containing the current pending and deleted files.
	 *
	 * @return the detached file bundle
	 */
	public Parcelable getSavedState();

	/**
	 * Applies the inventory data.
	 *
	 * @param inventory the inventory
	 */
	public void setInventory(DamageReport inventory);

	/**
	 * Called by the camera lifecycle helper when the status changed.
	 *
	 * @param status the status code; any value other than -1 reports a missing camera
	 */
	public void onCameraStatus(Integer status);

}
