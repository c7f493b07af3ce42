/*
 * Text view that shows the current date, refreshed each second by a DateTicker started on attach;
 * setting detached on detach makes the next tick return without posting another.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class DateTextView extends TextView {

	Handler handler;
	Runnable tickRunnable;
	boolean detached = false;

	public DateTextView(final Context context) {
		super(context);
	}

	public DateTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		detached = false;
		super.onAttachedToWindow();
		this.handler = new Handler();
		tickRunnable = new DateTicker(this);
		tickRunnable.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
	}
}
