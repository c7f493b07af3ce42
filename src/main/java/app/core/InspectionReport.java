/*
 * Screen arguments for an inspection report: its parameters, name, id and answers keyed by string.
 */
package app.core;

import java.util.Map;

public interface InspectionReport extends ChecklistScreenArgs {
    void clearReport();

    void setReport(CheckParams params);

    String getName();

    void setName(String reportFileName);

    Map<String, ConditionHolder> getAnswers();

    String getId();

    CheckParams getReport();
}
