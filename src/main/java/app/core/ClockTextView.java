/*
 * Text view that shows the current time, refreshed by a ClockTicker while attached. The 12- or
 * 24-hour pattern follows the system setting and is re-read when a Settings.System change reaches
 * the observer, which is registered only while attached. ClockTicker reads the package-private
 * pattern, handler and detached flag on each tick.
 */
package app.core;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;

/**
 * A Clock TextView.
 */
public class ClockTextView extends android.support.v7.widget.AppCompatTextView {

	String timeFormat;
	Handler handler;
	Runnable tickRunnable;
	boolean detached = false;

	private TimeFormatObserver observer;

	public ClockTextView(final Context context) {
		super(context);
		init(context);
	}

	public ClockTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		observer = new TimeFormatObserver();
		updateFormat();
	}

	@Override
	protected void onAttachedToWindow() {
		getContext().getContentResolver().
				registerContentObserver(Settings.System.CONTENT_URI, true, observer);
		// Cleared before the first run, because ClockTicker returns at once while detached is
		// true. The handler is created before run because the ticker posts to it.
		detached = false;
		super.onAttachedToWindow();
		this.handler = new Handler();
		tickRunnable = new ClockTicker(this);
		tickRunnable.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		// Drops the pending tick so no callback runs on the detached view.
		handler.removeCallbacksAndMessages(null);
		getContext().getContentResolver().unregisterContentObserver(observer);
	}

	private boolean use24HourFormat() {
		return DateFormat.is24HourFormat(getContext());
	}

	private void updateFormat() {
		if (use24HourFormat()) {
			// Read on each tick, so a changed setting shows at the next second.
			timeFormat = "k:mm";
		} else {
			timeFormat = "h:mm" + " aa";
		}
	}

	class TimeFormatObserver extends ContentObserver {

		public TimeFormatObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(final boolean selfChange) {
			updateFormat();
		}
	}
}
