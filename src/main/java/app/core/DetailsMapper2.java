/*
 * Maps the raw search result into a StopDetail inside the presenter's Single chain, leaving all of
 * the building work to StopDetailsPresenter.buildDetails.
 */
package app.core;

class DetailsMapper2 implements Func1 {

	final StopDetailsPresenter presenter;

	DetailsMapper2(StopDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public Object call(Object value) {
		return mapDetails((SearchResult) value);
	}

	public StopDetail mapDetails(SearchResult items) {
		return presenter.buildDetails(items);
	}
}
