package app.core;

import android.content.Context;

import java.util.List;

/**
 * Decides, after a stop's orders are resolved, whether the flow goes on at once or asks the user
 * first (StopFlowDispatcher).
 */
public interface ScanResultHandler {
    void dispatch(StopFlowDispatcher.FlowCallback flowCallback,
        Context context,
        SummaryBuilder2.Summary summary,
        List<OrderBundle> orders);
}
