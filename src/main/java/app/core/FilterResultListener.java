package app.core;

import android.content.Intent;

/**
 * Implemented by views that can receive a filter result.
 */
public interface FilterResultListener extends ActivityView {

	/**
	 * Receives the raw result code and intent returned by the filter screen.
	 */
	@Override
	void setResultAndFinish(int code, Intent data);

	/**
	 * @param filterValue the chosen filters
	 */
	void deliverResult(LogoutTask2 task, FilterValue filterValue);

	@Override
	void finishWithResult(int code);
}
