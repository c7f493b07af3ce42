package app.core;

import app.core.aVV;
import app.core.aWW;
import app.core.aXd;
import app.core.aXf;
import app.core.aXz;
import app.core.aZi;
import app.core.aZk;
import app.core.aZt;

/**
 * Yields ids of stops reached from type-1 devices whose version is not 5.
 */
public class ItemRepository5 implements LongSource {

    private final DataStore2             store;
    private final DataStore2.TaskStore   itemsApi;
    /**
     * Package-visible so ItemQueryMapper can query stops through it.
     */
    final DataStore2.ListStore listApi;

    public ItemRepository5() {
        // Reads the store once at construction, so StoreHolder2 must already hold it.
        store = StoreHolder2.Instance.getStore();
        itemsApi = store.getTaskStore();
        listApi = store.getListStore();
    }

    @Override
    public aVV<Long> fetchIds() {
        // Steps: type-1 devices, drop version 5, stops per device, flatten, then map to ids.
        aVV devices = itemsApi.observeContainersByType(1);
        StopFilter filter = new StopFilter(this);
        aVV activeDevices = aVV.a(new aWW(devices, filter));
        ItemQueryMapper stopsMapper = new ItemQueryMapper(this);
        aVV stops;
        // flat map: a scalar source is mapped directly, any other source is mapped and then merged
        if (activeDevices.getClass() == aZk.class) {
            aZk scalar = (aZk) activeDevices;
            stops = aZk.a(new aZi(scalar, stopsMapper));
        } else {
            aVV mapped = aVV.a(new aXd(activeDevices, stopsMapper));
            if (mapped.getClass() == aZk.class) {
                aZk scalar = (aZk) mapped;
                aZt.c identity = aZt.c.INSTANCE;
                stops = aZk.a(new aZi(scalar, identity));
            } else {
                aXz merge = aXz.d.e;
                stops = aVV.a(new aXf(mapped.d, merge));
            }
        }
        IdMapper2 idMapper = new IdMapper2(this);
        return aVV.a(new aXd(stops, idMapper));
    }
}
