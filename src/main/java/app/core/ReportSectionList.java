package app.core;

import java.util.ArrayList;

/**
 * Always starts with one "Remark" entry naming RemarkFragment (the swap body remark) by class.
 */
class ReportSectionList extends ArrayList<RemarkEntry> {

    final DefaultReportSettings settings;

    ReportSectionList(DefaultReportSettings settings) {
        this.settings = settings;
        add(new RemarkEntry("Remark", RemarkFragment.class.getName()));
    }
}
