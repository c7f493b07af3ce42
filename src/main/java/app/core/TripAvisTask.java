/*
 * Deferred job that sends one telegram per eligible order from its source. Orders are streamed,
 * filtered by TripAvisFilter, turned into telegrams by TripAvisBuilder and sent by
 * TripAvisSubscriber. Each telegram carries the template's dispatch id and status. An empty order
 * list sends nothing, and the job returns null.
 */
package app.core;

import java.util.List;
import rx.functions.Func0;

class TripAvisTask implements Func0 {

    final AvisOrderSource source;
    final DriverAvisManager presenter;
    final AvisTelegramData avis;

    TripAvisTask(DriverAvisManager parent, AvisOrderSource source, AvisTelegramData avis) {
        this.presenter = parent;
        this.source = source;
        this.avis = avis;
    }

    @Override
    public Object call() {
        return loadAvis();
    }

    public Void loadAvis() {
        List<MediaItem> orders = source.getOrders();
        Observable all = Observable.create(new OnSubscribeFromIterable(orders));
        TripAvisFilter filter = new TripAvisFilter(this);
        Observable eligible = Observable.create(new OnSubscribeFilter(all, filter));
        TripAvisBuilder builder = new TripAvisBuilder(this);
        Observable.create(new OnSubscribeMap(eligible, builder)).subscribe(new TripAvisSubscriber(this));
        return null;
    }

}
