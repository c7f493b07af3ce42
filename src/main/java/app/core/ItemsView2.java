/*
 * View for a route detail, its summary counts and a cancelled notice.
 */
package app.core;

public interface ItemsView2 extends ViewHost {

    void showDetail(ItemsBuilder data);

    void showSummaryCounts(StopInfo2 summary);

    void showOperationCancelled();

}
