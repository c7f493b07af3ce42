/*
 * Deferred body of PageStore.saveStops: it collects each bundle's Stop in order and summarizes
 * them together with SummaryBuilder2, emitting that single summary.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SaveTask implements Callable<Single<SummaryBuilder2.Summary>> {
    final PageStore owner;
    final List items;
    SaveTask(PageStore owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override public Single<SummaryBuilder2.Summary> call() {
        return createBatch();
    }

    public Single<SummaryBuilder2.Summary> createBatch() {
        List<Stop> stops = new ArrayList();
        for (StopBundle item : (List<StopBundle>) items) {
            stops.add(item.getStop());
        }
        SummaryBuilder2.Summary summary = new SummaryBuilder2().summarizeStops(stops);
        // The summary is computed inside call, so SingleDefer runs it at subscription; the scalar
        // Single then only emits the ready value.
        return new ScalarSynchronousSingle<>(summary);
    }
}
