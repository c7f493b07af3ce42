package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aXd;
import app.core.aXe;

public class PackageInfoLoader {
    private final DataStore2 cache = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containers = cache.getTaskStore();

    /**
     * Each id becomes one PackageInfo2, built by PackageInfoMapper.
     */
    public aVV<PackageInfo2> loadPackageInfo(List<Long> containerIds) {
        aVV stream1 = aVV.a(new aXe(containerIds));
        PackageInfoMapper accessor = new PackageInfoMapper(this);
        return aVV.a(new aXd(stream1, accessor));
    }
}
