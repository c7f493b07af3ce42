package app.core;

import android.support.v4.view.ViewPager;

/**
 * Binds a ViewPager and a ViewPager.OnPageChangeListener listener, and is itself a ViewPager.OnPageChangeListener.
 */
public interface PagerBinding extends ViewPager.OnPageChangeListener {
	void setViewPager(final ViewPager viewPager);

	void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener);
}
