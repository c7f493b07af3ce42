package app.core;

/**
 * Mapping function which deletes all locally stored photos of a swap body.
 */
class DeletePhotosFunction implements Func1 {

	final SwapBodyPresenter3 presenter;

	DeletePhotosFunction(SwapBodyPresenter3 presenter) {
		this.presenter = presenter;
	}

	/**
	 * Last step of onApply. Nothing is deleted until the result is subscribed.
	 */
	public Observable<Void> deletePhotos(Session4 data) {
		return presenter.deletePhotos(data);
	}

	@Override
	public Object call(Object o) {
		return deletePhotos((Session4) o);
	}
}
