/*
 * Grades the share of completed items: -1 when the total is zero, 2 at 95 percent or more, 1 from
 * 75 percent, and 0 otherwise; levelOfRatio passes its arguments straight to levelOf.
 */
package app.core;

public class ThresholdLevelCalculator implements LevelCalculator {
	private int midPercent = 75;
	private int highPercent = 95;

	@Override
	public int levelOfRatio(int a, int b) {
		return levelOf(a, b);
	}

	/**
	 * @return -1 if the total is zero
	 */
	@Override
	public int levelOf(int all, int completed) {
		int level;
		if (all == 0) {
			level = -1;
		} else {
			// Example: 15 of 20 gives 75.0 and level 1; 19 of 20 gives 95.0 and level 2.
			double ratio = (double) completed / all;
			double percent = ratio * 100.0;
			if (percent >= highPercent) {
				level = 2;
			} else if (percent >= midPercent) {
				level = 1;
			} else {
				level = 0;
			}
		}
		return level;
	}
}
