/*
 * Fixed ReportSettings: version 1, reportable, a limit of 20, damage kinds from
 * SwapbodyDamageLists as the primary pairs and damage positions as the secondary pairs.
 */
package app.core;

import android.util.Pair;

import java.util.List;

public class DefaultListPaging implements ReportSettings
{
    @Override
    public int getVersion()
    {
        return 1;
    }

    @Override
    public boolean isReportable()
    {
        return true;
    }

    @Override
    public int getLimit()
    {
        return 20;
    }

    @Override
    public List<Pair<Integer, Integer>> getPairs()
    {
        return SwapbodyDamageLists.getDamageKinds();
    }

    @Override
    public List<Pair<Integer, Integer>> getSecondaryPairs()
    {
        return SwapbodyDamageLists.getDamagePositions();
    }

    @Override
    public List<RemarkEntry> getRows(int val, int limit)
    {
        return new RemarkItems(this);
    }
}
