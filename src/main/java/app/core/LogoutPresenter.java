package app.core;

/**
 * approve, deny and cancel all report to the approval listener; deny and cancel both cancel with
 * no data.
 */
public interface LogoutPresenter extends ScanPresenter2 {
	/**
	 * Cancels the logout approval process and informs the approval listener.
	 */
	void cancel();

	/**
	 * Sets or updates the approval listener, which is responsible for retrieving the results.
	 */
	void setApprovalListener(LogoutApprovalListener approvalListener);

	/**
	 * Approves the logout process and informs the approval listener.
	 */
	void approve();

	/**
	 * Denies the logout process and informs the approval listener.
	 */
	void deny();

	/**
	 * Runs the approval checks again.
	 */
	void retry();
}
