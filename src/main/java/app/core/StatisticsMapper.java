/*
 * Maps a list of ids to DriverStatistics: it computes aggregate stats, copies four counts and
 * turns two count pairs into light levels with the presenter's calculator.
 */
package app.core;

import java.util.List;

class StatisticsMapper implements Func1
{
    final DriverStatisticsPresenter owner;

    StatisticsMapper(DriverStatisticsPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public Object call(Object value)
    {
        return mapStatistics((List<Long>) value);
    }

    public DriverStatistics mapStatistics(List<Long> idList)
    {
        StatsAggregator.Stats stats = new StatsAggregator().computeAllStats(idList, false);

        // Type 2 counts fill collectionCount; the combined counts fill deliveryCount (type 1) and
        // collectionDoneCount (type 2).
        int pc = stats.countOfType(1);
        int cc = stats.countOfType(2);
        int dc = stats.combinedCountOf(1);
        int dwc = stats.combinedCountOf(2);
        DriverStatistics dh = new DriverStatistics();
        dh.plannedCount = pc;
        dh.deliveryCount = dc;
        dh.collectionCount = cc;
        dh.collectionDoneCount = dwc;
        // The two lights use different calculator methods: levelOfRatio for planned against
        // delivered, levelOf for collections against collections done.
        dh.deliveryLight = owner.calculator.levelOfRatio(pc, dc);
        dh.collectionLight = owner.calculator.levelOf(cc, dwc);

        return dh;
    }
}
