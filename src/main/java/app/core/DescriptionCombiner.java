/*
 * Combines four loaded inputs into one StopFlowParams: search params, summary, list item sources
 * and order bundles. As a side effect it updates the presenter's stop item from the params and
 * summary.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Func4;

public class DescriptionCombiner implements Func4 {
    final StopDetailsPresenter3 presenter;

    DescriptionCombiner(StopDetailsPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o, Object o2, Object o3, Object o4) {
        return buildSummary((RouteSearchParams) o, (SummaryBuilder2.Summary) o2, (List) o3, (List) o4);
    }

    // Combine view data
    public StopFlowParams buildSummary(RouteSearchParams params, SummaryBuilder2.Summary summary, List<ListItemSource> sources, List<OrderBundle> orders) {
        presenter.logger.trace("SPCDO: content description");
        // The presenter is updated before the params object is built, so this happens even if
        // reading revision ids below fails.
        presenter.updateStopItem(params, summary);
        List<Long> ids = new ArrayList<>();
        // Ids follow the order of the bundles, one per bundle; duplicates are kept, and an empty
        // order list gives an empty id list.
        for (OrderBundle o : orders) {
            ids.add(o.getRevision().getId());
        }
        return new StopFlowParams()
                .setResult(params)
                .setItems(sources)
                .setOrders(orders)
                .setIds(ids)
                .setSummary(summary);
    }
}
