/*
 * Counts and light levels for one statistics display; both lights start at -1.
 */
package app.core;

public class DriverStatistics
{
    public int plannedCount;
    public int deliveryCount;
    public int collectionCount;
    public int deliveryLight = -1;
    public int collectionLight = -1;
    public int collectionDoneCount;
}
