/*
 * Collects the results of all approval checks, sorting replies that carry a reason into denied and
 * approved lists through the presenter's addTask. On completion it clears the busy state and shows
 * denials first, else approvals, else grants logout directly. Errors clear the busy state and show
 * an error code.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscriber to react on replies from task sources.
 *
 */
class LogoutTaskObserver extends Subscriber {
	final LogoutPresenterImpl presenter;

	/** List of reasons for approvals, preserving order */
	final List<LogoutReason> approvedTasks = new ArrayList<>();

	/** List of reasons for denials, preserving order */
	final List<LogoutReason> deniedTasks = new ArrayList<>();

	LogoutTaskObserver(LogoutPresenterImpl presenter) {
		this.presenter = presenter;
	}

	//------- StreamSubscriber methods -----------------------------------------------------------------------
	@Override
	public void onNext(Object result) {
		handleReply((LogoutApprovalResult) result);
	}

	@Override
	public void onCompleted() {
		presenter.view.setBusy(false);

		// One denial is enough: approved reasons are not shown when any check denied.
		if(!deniedTasks.isEmpty()) {
			presenter.view.showReasons(false, deniedTasks);
		} else if(!approvedTasks.isEmpty()) {
			presenter.view.showReasons(true, approvedTasks);
		} else {
			// No check gave a reason, including when there were no checks, so logout is granted at
			// once.
			presenter.completeApproval(true, null);
		}
	}

	@Override
	public void onError(Throwable error) {
		presenter.view.setBusy(false);
		if(error instanceof ErrorCodeException) {
			presenter.view.showErrorCode(((ErrorCodeException) error).getErrorCode());
		} else {
			// Errors without their own code get 2000, the same code handleReply throws.
			presenter.view.showErrorCode(2000);
		}
	}

	// utils ---------------------------------------

	public void handleReply(LogoutApprovalResult result) {
		ReplyReason reason = result.getReplyReason();

		// A denial must carry a reason; the thrown exception carries code 2000.
		if(!result.isApproved() && reason == null) {
			throw new ErrorCodeException(2000).withDetail(String.format("Authority reported a reply (%s) denying logout without specifying a reason.", result.getClass().getName()));
		}

		// Approvals without a reason add nothing to either list.
		if(reason != null) {
			if(result.isApproved()) {
				presenter.addTask(approvedTasks, reason);
			} else {
				presenter.addTask(deniedTasks, reason);
			}
		}
	}
}
