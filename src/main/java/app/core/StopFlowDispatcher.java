package app.core;

import android.content.Context;

import java.util.List;

/**
 * Entscheidet über den weiteren Ablauf für einen Stopp anhand der Übersicht und der Aufträge.
 */
public class StopFlowDispatcher {

    /**
     * Resolved once at construction and may be null. In that case dispatch completes the flow
     * directly.
     */
    private final ScanResultHandler strategy = ComponentHolder2.INSTANCE.getComponent().getPreferences();

    /**
     * @return 0 wenn die Zählungen abweichen, 1 wenn ein Auftrag einen Hinweis hat, sonst 2
     */
    public int resolveMode(List<OrderBundle> orders, SummaryBuilder2.Summary summary) {
        // A mismatch returns 0 before any hint lookup is done.
        if (summary.orderCount != summary.countStops()) {
            return 0;
        }
        OrderHintSource hintable = ComponentHolder.INSTANCE.getComponent().getTaskSource();
        boolean hasOrderHint = false;
        // Stops at the first hintable order. An empty list never sets the flag and yields 2.
        for (OrderBundle order : orders) {
            if (hintable.isOrderHintable(order.getOrder())) {
                hasOrderHint = true;
                break;
            }
        }
        if (hasOrderHint) {
            return 1;
        }
        return 2;
    }

    /**
     * @param flowCallback das Callback für alle Events
     * @param context gibt das Context
     * @param summary Übersicht der Auftrags
     * @param orders alle Aufträge dieses Stops
     */
    public void dispatch(FlowCallback flowCallback,
        Context context,
        SummaryBuilder2.Summary summary,
        List<OrderBundle> orders) {
        // only continue if both counts match
        if (summary.orderCount != summary.countStops()) {
            // On a mismatch only the progress is hidden. Neither onFlowDone nor showError is
            // called, so the flow ends here.
            flowCallback.hideProgress();
            return;
        }
        if (strategy != null) {
            strategy.dispatch(flowCallback, context, summary, orders);
        } else {
            flowCallback.onFlowDone();
        }
    }

    /**
     * Every dispatch path ends in one of these calls; hideProgress and onFlowDone both end the
     * flow.
     */
    public interface FlowCallback {

        void hideProgress();

        void onFlowDone();

        /**
         * Anzeige einer Fehlermeldung
         *
         * @param errorMessage die auszugebende Fehlermeldung
         */
        void showError(String errorMessage);

        /**
         * Anzeige einer Auswahl in einem modal Dialog
         *
         * @param message die Meldung für den Benutzer
         * @param positiveButtonMessage der Positive Button
         * @param negativeButtonMessage der Negative Button
         */
        void showChoices(String message,
            String positiveButtonMessage,
            String negativeButtonMessage);
    }
}
