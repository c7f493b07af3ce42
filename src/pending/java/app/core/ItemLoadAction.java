package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.aVV;
import app.core.aXI;
import app.core.aXd;
import app.core.aXf;
import app.core.aYd;
import app.core.aZN;
import app.core.aZt;

class ItemLoadAction implements Callable {
    final ItemLoadTask task;
    ItemLoadAction(ItemLoadTask task) {
        this.task = task;
    }
    @Override
    public Object call() {
        return loadList();
    }
    /**
     * Runs as the body of the transaction opened by ItemLoadTask, so the list is complete before
     * runInTransaction returns.
     */
    public List<Itinerary> loadList() {
        // Only itineraries of task.id; a page without itineraries gives an empty list.
        aVV<Itinerary> source = task.source.query.findPositions(task.id);
        // Gather everything the source emits into one list and wait for it.
        aYd listOperator = aYd.a.b;
        aVV listSource = aVV.a(new aXf(source.d, listOperator));
        aZN blocking = new aZN<>(listSource);
        ArrayList results = new ArrayList<>();
        aVV pending = blocking.d;
        aZt.c mapper = aZt.c.INSTANCE;
        aVV mapped = aVV.a(new aXd(pending, mapper));
        aXI resultOperator = new aXI<>(results);
        return (List) blocking.c(aVV.a(new aXf(mapped.d, resultOperator)));
    }
}
