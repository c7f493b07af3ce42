package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's coordinates as the importers store them (OrderSession's totals) and the stop updater
 * reads them back by the order's row id; a second save for the same order replaces the values.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoCoordinateRepositoryTest {

    @Test
    public void storesAnOrdersCoordinatesAndReplacesThemOnTheNextSave() {
        DataStore2.EventRepository2 coordinates = new GeoCoordinateRepository();
        assertNull(coordinates.getByKey(12L));

        coordinates.insert(new MeasurementSpec().setTimeout(12L).setUnit("4711")
                .setMaxValue(Double.valueOf(50.1109)).setMinValue(Double.valueOf(8.6821)));
        coordinates.insert(new MeasurementSpec().setTimeout(13L).setUnit("4712")
                .setMaxValue(Double.valueOf(48.1)).setMinValue(Double.valueOf(11.5)));
        coordinates.save(new MeasurementSpec().setTimeout(12L).setUnit("4711")
                .setMaxValue(Double.valueOf(52.52)).setMinValue(Double.valueOf(13.405)));

        MeasurementSpec read = coordinates.getByKey(12L);
        assertEquals("4711", read.getUnit());
        assertEquals(52.52, read.getMaxValue(), 0);
        assertEquals(13.405, read.getMinValue(), 0);
        assertEquals(1, DaoManager.INSTANCE.getDaoSession().getGeoCoordinateDao().queryBuilder()
                .where(kam.android.lima.daos.GeoCoordinateDao.Properties.ownerId.eq(12L)).count());
        assertEquals(48.1, coordinates.getByKey(13L).getMaxValue(), 0);
    }
}
