/*
 * Contract, extending NavigationPresenter, for a scanning screen's step, title, counter, message
 * and result display, scanner and keyboard control, and activity result handling.
 */
package app.core;

import android.content.Intent;

public interface ScanActivityView extends NavigationPresenter {
	void setStep(int step);

	void showTitle(String text);

	void setCounter(int value);

	void showMessage(String text);

	void showResult(String user, String message);

	void showBarcode(String text);

	void showScanner();

	void hideKeyboard();

	void showDone();

	void showRetry();

	void clearInput();

	void finishScanning();

	void handleActivityResult(int requestCode, int resultCode, Intent data);

	void showWaiting();
}
