package app.core;

import android.content.Intent;

import java.util.List;

/**
 * Listener to react on approval finished/ canceled events.
 *
 */
public interface LogoutApprovalListener extends FilterValue {
	/**
	 * Marks the logout as approved
	 */
	void onGranted();

	/**
	 * Cancels the logout-process. Data Intent may hold information about the user dismiss reason.
	 *
	 * @param data with additional information about dismiss (optional).
	 */
	void onCancelled(Intent data);

	/**
	 * Checks to run for approval; ApprovalState returns one per plugin that has a checker,
	 * possibly none.
	 */
	List<LogoutApprovalChecker> getChecks();
}
