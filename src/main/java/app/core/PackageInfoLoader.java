/*
 * Turns a list of container ids into a lazy stream of PackageInfo2 values, one per id in order,
 * mapped through PackageInfoMapper when subscribed.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;

public class PackageInfoLoader {
    private final DataStore2 cache = StoreHolder2.Instance.getStore();

    /**
     * The only sub-store this loader needs, since each PackageInfo2 is keyed purely by container
     * id.
     */
    final DataStore2.TaskStore containers = cache.getTaskStore();

    public Observable<PackageInfo2> loadPackageInfo(List<Long> containerIds) {
        Observable stream1 = Observable.create(new OnSubscribeFromIterable(containerIds));
        PackageInfoMapper accessor = new PackageInfoMapper(this);
        return Observable.create(new OnSubscribeMap(stream1, accessor));
    }
}
