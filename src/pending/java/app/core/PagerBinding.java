package app.core;

import app.core.fc;

/**
 * Binds an fc and an fc.e listener, and is itself an fc.e.
 */
public interface PagerBinding extends fc.e {
	void setViewPager(final fc viewPager);

	void setOnPageChangeListener(final fc.e listener);
}
