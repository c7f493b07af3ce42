/*
 * Turns any throwable passed to call into an ErrorCodeException with code 2000 and a load-failure
 * detail, and throws it to the caller.
 */
package app.core;

class ContentLoadErrorHandler implements Action1 {

	final EquipmentLoadingPresenter owner;

	ContentLoadErrorHandler(EquipmentLoadingPresenter owner) {
		this.owner = owner;
	}

	@Override

	public void call(Object o) {
		handleLoadError((Throwable) o);
	}

	public void handleLoadError(Throwable t) {
		throw new ErrorCodeException(2000, t)
				.withDetail("Load content failed");
	}
}
