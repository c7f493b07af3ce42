/*
 * Item click listener base whose onItemClick forwards to handleItemClick only when isThrottled
 * returns false; subclasses put their handling there.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that ignores clicks while {@link DebouncedAction} reports them as throttled.
 */
public abstract class ThrottledItemClickListener extends DebouncedAction implements AdapterView.OnItemClickListener {

	public ThrottledItemClickListener() {
		// Every instance passes the same simple class name to DebouncedAction.
		super(ThrottledItemClickListener.class.getSimpleName());
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (isThrottled()) {
			return;
		}
		handleItemClick(parent, view, position, id);
	}

	public abstract void handleItemClick(final AdapterView<?> parent, final View view, final int position, final long id);
}
