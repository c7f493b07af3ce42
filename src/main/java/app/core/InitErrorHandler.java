/*
 * Turns any throwable passed to call into an ErrorCodeException with code 2000 and an
 * initialization-failure detail, and throws it.
 */
package app.core;

class InitErrorHandler implements Action1 {

	final EquipmentLoadingPresenter owner;

	InitErrorHandler(EquipmentLoadingPresenter owner) {
		this.owner = owner;
	}

	@Override

	public void call(Object o) {
		handleInitError((Throwable) o);
	}

	public void handleInitError(Throwable t) {
		throw new ErrorCodeException(2000, t)
				.withDetail("Init and load task data failed!");
	}
}
