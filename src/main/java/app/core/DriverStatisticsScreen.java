/*
 * Screen contract that receives computed driver statistics for display.
 */
package app.core;

public interface DriverStatisticsScreen extends ActivityView
{
    void showStatistics(DriverStatistics statistics);
}
