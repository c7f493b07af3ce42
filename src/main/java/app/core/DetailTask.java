/*
 * Carries the service and ids for one details request. When called, it passes a DetailLoader2 to
 * the store's submit and returns that loader's DetailBuilder.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class DetailTask implements Callable<DetailBuilder> {

    final DetailQueryService service;
    final List ids;

    DetailTask(DetailQueryService service, List ids) {
        this.service = service;
        this.ids = ids;
    }

    @Override
    public DetailBuilder call() {
        return loadDetails();
    }

    public DetailBuilder loadDetails() {
        return service.database.submit(new DetailLoader2(this));
    }
}
