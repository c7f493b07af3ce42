package app.core;

/**
 * Mapping function which validates the swap body against the presenter's {@link CheckRecordStore}.
 */
class ValidateSwapBodyFunction implements Func1 {

	final SwapBodyPresenter3 presenter;

	ValidateSwapBodyFunction(SwapBodyPresenter3 presenter) {
		this.presenter = presenter;
	}

	/**
	 * Second step of onApply. The status it checks must already be set by SwapBodyLocationMapper.
	 */
	public Observable<Session4> validate(Session4 session) {
		return presenter.validateSwapBody(session, presenter.checkRecordStore);
	}

	@Override
	public Object call(Object o) {
		return validate((Session4) o);
	}
}
