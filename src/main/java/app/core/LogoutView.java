/*
 * View that shows an error code or a list of logout reasons.
 */
package app.core;

import java.util.List;

public interface LogoutView extends ScanView2 {

	void showErrorCode(int code);

	void showReasons(boolean approve, List<LogoutReason> reasons);

}
