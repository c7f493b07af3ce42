package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The loading list's rows (RecordLoader over the container repository): one row per container
 * that has a container status, with the status code, note and working state; a new container's
 * change is settled and a deleted one is removed as the list is read.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordLoaderTest {

    @Before
    public void openDatabase() {
        DaoManager.INSTANCE.initialize(RuntimeEnvironment.getApplication(),
                Collections.<MigrationListener>emptyList());
        StoreHolder2.Instance.setStore((DataStore2) Proxy.newProxyInstance(
                DataStore2.class.getClassLoader(), new Class[]{DataStore2.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTaskStore":
                            return new ContainerRepository();
                        case "getListStore":
                            return new StopRepository();
                        case "submit":
                            return ((Callable<?>) args[0]).call();
                        default:
                            return null;
                    }
                }));
    }

    @After
    public void clearStore() {
        StoreHolder2.Instance.setStore(null);
    }

    private static void container(long id, String cadisId, int changeIndicator) {
        ReportFile row = new ReportFile();
        row.setId(id);
        row.setName(cadisId);
        row.setCount(0);
        row.setPriority(changeIndicator);
        DaoManager.INSTANCE.getDaoSession().getContainerDao().insert(row);
    }

    private static void status(long containerId, String code, String note, long workingState) {
        ContainerStatus row = new ContainerStatus();
        row.setId(containerId);
        row.setCreatedAt(Long.valueOf(containerId));
        row.setTitle(code);
        row.setNote(note);
        row.setDeletedAt(workingState);
        DaoManager.INSTANCE.getDaoSession().getContainerStatusDao().insert(row);
    }

    @Test
    public void listsTheContainersWithAStatusAndSettlesTheirChanges() {
        container(1, "C1", 1);
        status(1, "2", "keys at the gate", 1);
        container(2, "C2", 5);
        container(3, "C3", 0);

        List<ReportRow2> rows = new ArrayList<>();
        new RecordLoader().queryPage("DISPLAY").subscribe(rows::add);

        assertEquals(1, rows.size());
        assertEquals("C1", rows.get(0).getTitle());
        assertEquals("2", rows.get(0).getAuthor());
        assertEquals("keys at the gate", rows.get(0).getSummary());
        assertEquals(1, rows.get(0).getLimit());
        assertEquals(0, DaoManager.INSTANCE.getDaoSession().getContainerDao().load(1L).getPriority());
        assertNull(DaoManager.INSTANCE.getDaoSession().getContainerDao().load(2L));
    }
}
