package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The vehicle check's inspection store: loadInspections maps the stored rows through the stream
 * core, collects them and blocks for the list; here it runs on the io scheduler.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionRepository2Test {

    private InspectionRepository2 repository;

    @Before
    public void openDatabase() {
        repository = new VehicleCheckDataSource().getInspectionRepository();
    }

    @Test
    public void loadsTheMappedInspectionsOfOneTaskOnASchedulerAndDeletesThem() throws Exception {
        repository.saveInspection(new ItemValue().setStartTime(7L).setNotes("brakes").setName("ok").setPassed(true));
        repository.saveInspection(new ItemValue().setStartTime(7L).setNotes("lights").setName("broken").setPassed(false));
        repository.saveInspection(new ItemValue().setStartTime(8L).setNotes("tyres").setName("ok").setPassed(true));

        final String[] loadedOn = new String[1];
        Observable<List<ItemValue>> load = Observable.create(new OnSubscribeFromCallable<>(() -> {
            loadedOn[0] = Thread.currentThread().getName();
            return repository.loadInspections(7L);
        }));
        List<ItemValue> items = new BlockingObservable<List<ItemValue>>(load)
                .blockForSingle(Observable.create(new OperatorSubscribeOn<>(load, Schedulers.io())));

        assertNotEquals(Thread.currentThread().getName(), loadedOn[0]);
        assertEquals(2, items.size());
        assertEquals("brakes", items.get(0).getNotes());
        assertEquals("ok", items.get(0).getName());
        assertEquals(Boolean.TRUE, items.get(0).getPassed());
        assertEquals("lights", items.get(1).getNotes());
        assertEquals(Boolean.FALSE, items.get(1).getPassed());
        assertEquals(Long.valueOf(7L), items.get(1).getStartTime());

        // the delete walks the task's rows through the stream core; an empty result is the default list
        new VehicleCheckDataSource().deleteInspections(7L);
        assertTrue(repository.loadInspections(7L).isEmpty());
        assertEquals(1, repository.loadInspections(8L).size());
    }
}
