/*
 * Deletes the file behind every photo of every damage in a swap body session and logs each outcome
 * by file name. The presenter's deletePhotos runs it through Observable.fromCallable as the last
 * step of applying.
 */
package app.core;

import java.io.File;
import java.util.ListIterator;
import java.util.concurrent.Callable;

/**
 * Callable which deletes the locally stored photos of all damages of a swap body and logs the outcome.
 */
class DeletePhotosTask implements Callable {

	final SwapBodyPresenter3 presenter;
	final Session4 swapBody;
	DeletePhotosTask(SwapBodyPresenter3 presenter, Session4 swapBody) {
		this.presenter = presenter;
		this.swapBody = swapBody;
	}

	public Void deleteFiles() {
		presenter.logger.info("Trying to delete all photos...");
		ListIterator<SwapBodyDamage> allDamages = swapBody.getDamages().listIterator();
		while (allDamages.hasNext()) {
			ListIterator<SwapBodyPhoto> damagePhotos = allDamages.next().getPhotos().listIterator();
			while (damagePhotos.hasNext()) {
				File current = new File(damagePhotos.next().getPath());
				String filename = current.getName();
				// File.delete returns false instead of throwing, so a missing or undeletable file
				// is only logged and the loop moves on to the next photo.
				if (!current.delete()) {
					presenter.logger.error("Deletion of File {} failed !", filename);
				} else {
					presenter.logger.info("Deletion of File {} succeeded !", filename);
				}

			}
		}
		return null;
	}

	@Override
	public Object call() {
		return this.deleteFiles();
	}
}
