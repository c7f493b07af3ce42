/*
 * Serves the catalog's tasks for a kind and a detail as an observable that emits them in list
 * order, then completes.
 */
package app.core;

import java.util.List;

public class SwapBodyTaskSource implements TaskSource {

    private final DamageCatalog source;

    public SwapBodyTaskSource(DamageCatalog source) {
        this.source = source;
    }

    @Override public Observable<Task2> loadTask(Integer kindName, Integer details) {
        // The catalog is queried when loadTask is called, not on subscription.
        List<Task2> source = this.source.loadTasks(kindName, details);
        return Observable.from(source);
    }

}
