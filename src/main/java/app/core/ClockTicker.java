package app.core;

import android.os.SystemClock;

class ClockTicker implements Runnable {

	final ClockTextView view;

	ClockTicker(final ClockTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.detached) {
			return;
		}
		final DateTimeValue cts = view.isInEditMode() ? DateTimeValue.now() : CadisTime.INSTANCE.now();
		DateFormatter formatter = DateFormats.forPattern(view.timeFormat);
		view.setText(formatter.format(cts));
		view.invalidate();
		final long now = SystemClock.uptimeMillis();
		// The delay is the time left to the next whole second, so it ranges from 1 ms
		// to 1 s. For example, now 12,345 gives 655 ms.
		final long next = now + (1000 - now % 1000);
		view.handler.postAtTime(view.tickRunnable, next);
	}
}
