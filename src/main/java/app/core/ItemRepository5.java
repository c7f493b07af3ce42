/*
 * Supplies the ids of the stops that belong to containers of type 1 whose version is not 5.
 * StopFilter drops the other containers, ItemQueryMapper turns each remaining one into its stop
 * stream, the streams are flattened, and IdMapper2 maps each stop to its id. The store and its two
 * sub-stores are fetched once at construction, so StoreHolder2 must already hold a store by then.
 */
package app.core;

import app.core.Observable;
import app.core.OnSubscribeFilter;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorMerge;
import app.core.ScalarFlatMapOnSubscribe;
import app.core.ScalarSynchronousObservable;
import app.core.UtilityFunctions;

public class ItemRepository5 implements LongSource {

    private final DataStore2             store;
    private final DataStore2.TaskStore   itemsApi;
    /**
     * Package-private so that ItemQueryMapper can query the stops through it.
     */
    final DataStore2.ListStore listApi;

    public ItemRepository5() {
        // A null store at this point makes the next line fail with NullPointerException.
        store = StoreHolder2.Instance.getStore();
        itemsApi = store.getTaskStore();
        listApi = store.getListStore();
    }

    @Override
    public Observable<Long> fetchIds() {
        Observable devices = itemsApi.observeContainersByType(1);
        StopFilter filter = new StopFilter(this);
        Observable activeDevices = Observable.create(new OnSubscribeFilter(devices, filter));
        ItemQueryMapper stopsMapper = new ItemQueryMapper(this);
        Observable stops;
        // flat map: a scalar source is mapped directly, any other source is mapped and then merged
        if (activeDevices.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) activeDevices;
            stops = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, stopsMapper));
        } else {
            Observable mapped = Observable.create(new OnSubscribeMap(activeDevices, stopsMapper));
            // A scalar mapped source holds one inner observable, which is flattened with the
            // identity function.
            if (mapped.getClass() == ScalarSynchronousObservable.class) {
                ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) mapped;
                UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
                stops = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, identity));
            } else {
                // Merge subscribes to every container's stop stream and emits their stops as they
                // arrive.
                OperatorMerge merge = OperatorMerge.Holder.INSTANCE;
                stops = Observable.create(new OnSubscribeLift(mapped.onSubscribe, merge));
            }
        }
        IdMapper2 idMapper = new IdMapper2(this);
        return Observable.create(new OnSubscribeMap(stops, idMapper));
    }
}
