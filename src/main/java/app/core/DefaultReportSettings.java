/*
 * ReportSettings for swap body damage reports: damage kinds and positions come from
 * SwapbodyDamageLists, reporting is off, the limit is 35 and the version 1.
 */
package app.core;

import android.util.Pair;

import java.util.List;

public class DefaultReportSettings implements ReportSettings {

    public final int limit = 35;
    public final int version = 1;

    @Override
    public List<Pair<Integer, Integer>> getPairs() {
        return SwapbodyDamageLists.getDamageKinds();
    }

    @Override
    public List<Pair<Integer, Integer>> getSecondaryPairs() {
        return SwapbodyDamageLists.getDamagePositions();
    }

    /**
     * Ignores both arguments; each call returns a new list holding only the Remark entry.
     */
    @Override
    public List<RemarkEntry> getRows(int reportId, int row) {
        return new ReportSectionList(this);
    }

    @Override
    public boolean isReportable() {
        return false;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getVersion() {
        return version;
    }

}
