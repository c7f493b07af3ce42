/*
 * Callback that reruns the host adapter's filter with a null constraint and reports completion
 * back to the host.
 */
package app.core;

class ClearFilterListener implements SimpleCallback {
	final StopDetailActivity host;

	ClearFilterListener(StopDetailActivity host) {
		this.host = host;
	}

	public void onEvent() {
		this.host.adapter.getFilter().filter(null, this.host);
	}
}
