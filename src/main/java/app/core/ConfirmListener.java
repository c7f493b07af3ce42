/*
 * Calls the shared report handler only when status 0 arrives with enabling true.
 */
package app.core;

public class ConfirmListener implements ServiceMarker, StatusListener {

	@Override
	public void onStatusChanged(int status, boolean isEnable) {
		if (status == 0 && isEnable) {
			ReportHandler.INSTANCE.handle();
		}
	}
}
