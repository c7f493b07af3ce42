/*
 * Three-way combiner used when loading stop details: it takes the stop bundle, its summary and the
 * flattened package rows and assembles a StopViewData.
 */
package app.core;

import java.util.List;

class ContentDescriptionZipper implements Func3 {
    final StopDetailsPresenter2 owner;

    ContentDescriptionZipper(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object stop, Object summary, Object packages) {
        return buildContentDescription((StopBundle) stop, (SummaryBuilder2.Summary) summary, (List<ListItemSource>) packages);
    }

    public StopViewData buildContentDescription(StopBundle withStop,
                                                SummaryBuilder2.Summary summary,
                                                List<ListItemSource> packages) {
        owner.logger.trace("content description");
        // The presenter builds the header data from stop and summary; the summary is also stored
        // so LoadSubscriber can resolve the menu stage from it.
        RouteSearchParams data = owner.createStopItem(withStop, summary);
        return new StopViewData()
                .setStopData(data)
                .setPackages(packages)
                .setSummary(summary);
    }
}
