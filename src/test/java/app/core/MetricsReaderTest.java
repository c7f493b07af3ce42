package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order status recalculation's package counts (MetricsReader over the package repository):
 * the statuses 1, 2, 3, 4 and 6 are counted apart, the packages the mobile added and the scanned
 * ones too, each only among the order status's own package statuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MetricsReaderTest {

    private static void status(long orderStatusId, String status, boolean scanned, boolean byMobile) {
        PackageStatus row = new PackageStatus();
        row.setOwnerId(1);
        row.setOrderStatusId(orderStatusId);
        row.setKind(status);
        row.setActive(scanned);
        row.setEnabled(byMobile);
        DaoManager.INSTANCE.getDaoSession().getPackageStatusDao().insert(row);
    }

    @Test
    public void countsTheOrderStatusPackagesByStatusScanAndOrigin() {
        status(7, "1", true, false);
        status(7, "1", false, true);
        status(7, "2", true, false);
        status(7, "3", false, false);
        status(7, "4", true, false);
        status(7, "6", false, false);
        status(8, "1", true, true);

        MetricsReader.Metrics metrics = new MetricsReader().createMetrics(7);

        assertEquals(2, metrics.sum);
        assertEquals(1, metrics.count);
        assertEquals(1, metrics.first);
        assertEquals(1, metrics.last);
        assertEquals(1, metrics.score);
        assertEquals(1, metrics.rank);
        assertEquals(3, metrics.latest);
    }
}
