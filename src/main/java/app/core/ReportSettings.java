package app.core;

import android.util.Pair;

import java.util.List;

/**
 * Lists of integer pairs, remark rows and fixed limits for reports.
 */
public interface ReportSettings {

    List<Pair<Integer, Integer>> getPairs();

    List<Pair<Integer, Integer>> getSecondaryPairs();

    List<RemarkEntry> getRows(int reportId, int row);

    boolean isReportable();

    int getLimit();

    int getVersion();
}
