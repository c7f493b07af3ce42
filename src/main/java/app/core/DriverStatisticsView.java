/*
 * Statistics presenter contract that adds nothing to NavigationPresenter.
 */
package app.core;

public interface DriverStatisticsView extends NavigationPresenter
{

}
