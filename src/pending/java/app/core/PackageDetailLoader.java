package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aXd;
import app.core.aXe;

public class PackageDetailLoader {
    private final DataStore2 cache = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containers = cache.getTaskStore();

    final DataStore2.ListStore orders = cache.getListStore();

    final DataStore2.ChainTable packages = cache.getChainTable();

    final DataStore2.LoadCounter barcodes = cache.getLoadCounter();

    /**
     * Each id becomes one PackageDetail via PackageDetailMapper, which reads from all four stores
     * declared here.
     */
    public aVV<PackageDetail> loadPackageDetails(List<Long> packageIds) {
        aVV stream1 = aVV.a(new aXe(packageIds));
        PackageDetailMapper accessor = new PackageDetailMapper(this);
        return aVV.a(new aXd(stream1, accessor));
    }
}
