/*
 * Receives the stop-details load result for a StopDetailsPresenter and passes it to that
 * presenter's view.
 */
package app.core;

class DetailsLoadCallback extends SingleSubscriber {

	final StopDetailsPresenter presenter;

	DetailsLoadCallback(StopDetailsPresenter host) {
		this.presenter = host;
	}

	@Override
	public void onSuccess(Object value) {
		onDetailsLoaded((StopDetail) value);
	}

	@Override
	public void onError(Throwable t) {
		// A ValidationException shows an empty details screen by passing null to the view. Any
		// other error is rethrown, wrapped in an ErrorCodeException with code 2000.
		if (!(t instanceof ValidationException)) {
			throw new ErrorCodeException(2000, t)
					.withDetail("Failed to load stops for details");
		} else {
			StopDetailView view = presenter.view;
			view.showDetails(null);
		}
	}

	public void onDetailsLoaded(StopDetail items) {
		StopDetailView view = presenter.view;
		view.showDetails(items);
	}

}
