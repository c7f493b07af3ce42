/*
 * Deferred job that reloads an order by id, builds a fresh telegram from it with the template's
 * dispatch id and status, and sends it. It always returns null, since Func0 needs a return value
 * and the work is the send itself.
 */
package app.core;

import rx.functions.Func0;

class TripAvisLoadTask implements Func0 {

    final DriverAvisManager presenter;
    final long id;
    final AvisTelegramData avis;

    TripAvisLoadTask(DriverAvisManager parent, long id, AvisTelegramData avis) {
        this.presenter = parent;
        this.id = id;
        this.avis = avis;
    }

    @Override
    public Object call() {
        return loadAvis();
    }

    public Void loadAvis() {
        MediaItem order = presenter.store.getChainTable().getOrder(id);
        AvisTelegramData avis = new AvisTelegramData().setDispatchId(this.avis.getDispatchId()).setStatus(this.avis.getStatus()).setOrder(order);
        // The result is consumed by the subscriber that markDone returns for this telegram.
        presenter.sendTelegram(avis).subscribe(presenter.markDone(avis));
        return null;
    }
}
