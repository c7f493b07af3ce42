/*
 * Fluent holder for the stop header data, list rows and summary that LoadSubscriber shows and uses
 * to resolve the menu stage.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class StopViewData {
    private RouteSearchParams stopData;
    private List<ListItemSource> packages;
    private SummaryBuilder2.Summary summary;

    public RouteSearchParams getStopData() {
        return stopData;
    }

    public StopViewData setStopData(RouteSearchParams val) {
        stopData = val;
        return this;
    }

    /**
     * Never returns null: when no list is stored, a fresh empty one is returned on each call, so
     * changes made to it are not kept.
     */
    public List<ListItemSource> getPackages() {
        return packages != null ? packages : new ArrayList<>();
    }

    public StopViewData setPackages(List<ListItemSource> val) {
        packages = val;
        return this;
    }

    public SummaryBuilder2.Summary getSummary() {
        return summary;
    }

    public StopViewData setSummary(SummaryBuilder2.Summary val) {
        summary = val;
        return this;
    }

    /** StopDetailsPresenter2's name for the stop item (LoadSubscriber stores it as stop data). */
    public RouteSearchParams getStopItem() {
        return stopData;
    }
}
