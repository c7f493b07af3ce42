package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Definition of progress bar counter. Should be used when progress bar content description
 * should contain information about value of current progress and max progress value (instead
 * of percentage of total work being done as we have by default).
 */
public class ProgressCounterBar extends ProgressBar {

	/**
	 * Kept separately so the description reports values exactly as passed to the setters, not as
	 * ProgressBar stores them.
	 */
	private int progress;
	private int max;

	public ProgressCounterBar(Context context) {
		super(context);
	}

	public ProgressCounterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressCounterBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public CharSequence getContentDescription() {
		// Progress 3 with max 10 reads as "3/10" instead of a percentage.
		return progress + "/" + max;
	}

	@Override
	public synchronized void setProgress(int progress) {
		this.progress = progress;
		super.setProgress(progress);
	}

	@Override
	public synchronized void setMax(int max) {
		this.max = max;
		super.setMax(max);
	}
}
