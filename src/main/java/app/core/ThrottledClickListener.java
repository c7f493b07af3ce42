package app.core;

import android.view.View;

/**
 * Click listener that ignores clicks while {@link DebouncedAction} reports them as throttled.
 */
public abstract class ThrottledClickListener extends DebouncedAction implements View.OnClickListener {

	public ThrottledClickListener() {
		super(ThrottledClickListener.class.getSimpleName());
	}

	public ThrottledClickListener(long throttleInterval) {
		// Passes the fully qualified class name, unlike the default constructor's simple name.
		super(ThrottledClickListener.class.getName(), throttleInterval);
	}

	@Override
	public void onClick(final View view) {
		// Throttled clicks are dropped, not queued.
		if (isThrottled()) {
			return;
		}
		onClicked(view);
	}

	public abstract void onClicked(View view);
}
