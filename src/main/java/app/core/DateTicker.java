/*
 * Runnable that writes the date with the pattern "E dd. MMMM" into a DateTextView and reposts
 * itself at the next whole second of uptime until the view is detached.
 */
package app.core;

import android.os.SystemClock;

class DateTicker implements Runnable {

	final DateTextView view;

	DateTicker(final DateTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.detached) {
			return;
		}
		final DateTimeValue cts = view.isInEditMode() ? DateTimeValue.now() : CadisTime.INSTANCE.now();
		DateFormatter formatter = DateFormats.forPattern("E dd. MMMM");
		view.setText(formatter.format(cts));
		view.invalidate();
		final long now = SystemClock.uptimeMillis();
		final long next = now + (1000 - now % 1000);
		view.handler.postAtTime(view.tickRunnable, next);
	}
}
