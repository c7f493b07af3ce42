package app.core;

/**
 * Maps two counts to a level; ThresholdLevelCalculator treats the first as the total.
 */
public interface LevelCalculator {
	/**
	 * @return -1 if the first value is zero, else 0-2
	 */
	int levelOfRatio(int a, int b);

	/**
	 * @return -1 if the first value is zero, else 0-2
	 */
	int levelOf(int a, int b);
}
