package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The loading list's rows (RecordLoader over the container repository): one row per container
 * that has a container status, with the status code, note and working state; a new container's
 * change is settled and a deleted one is removed as the list is read.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordLoaderTest {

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
