/*
 * Turns each approval checker into an Observable of its single result, so the presenter's flatMap
 * can merge all checks.
 */
package app.core;

/**
 * Mapper that produces a source which reports its replies using LogoutApprovalResult objects
 *
 */
class LogoutResultMapper implements Func1 {
	final LogoutPresenterImpl presenter;

	LogoutResultMapper(LogoutPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public Object call(Object signalObject) {
		return createReplySource((LogoutApprovalChecker) signalObject);
	}

	public Observable<LogoutApprovalResult> createReplySource(LogoutApprovalChecker check) {
		// The check runs with the presenter view's context; its Single is wrapped to emit one
		// result and complete.
		Single<LogoutApprovalResult> replySource = check.check(presenter.view.getContext());
		return Observable.create(new SingleToObservable(replySource.onSubscribe));
	}
}
