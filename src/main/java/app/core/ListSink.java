/*
 * Receives rule results with a timestamp, either as a list or singly.
 */
package app.core;

import java.util.List;

public interface ListSink {
    void onOrders(List<RuleResult2> results, long timestamp);

    void onOrder(RuleResult2 orderStatusResult, long timestamp);
}
