package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The loading equipment documentation (DocumentationCollectionActivity, as the stop list starts it
 * with the action START): the equipment types come up as rows; the counts entered go with the
 * command to the confirmation screen, in the same mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentationCollectionActivityTest {

    private static void add(RecyclerView rows) {
        rows.getChildAt(0).findViewById(R.id.loading_equipment_documentation_collection_cntButtonAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
    }

    @Test
    public void theCountedEquipmentGoesToTheConfirmation() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentationCollectionActivity.class);
        intent.setAction("START");
        ActivityController<DocumentationCollectionActivity> controller =
                Robolectric.buildActivity(DocumentationCollectionActivity.class, intent).setup();
        DocumentationCollectionActivity activity = controller.get();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.loading_equipment_collection_lstLoadingEquipment);
        // The types load on the task executor.
        Settle.until(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);

        add(rows);
        add(rows);
        assertEquals("2", ((TextView) rows.getChildAt(0)
                .findViewById(R.id.loading_equipment_documentation_collection_txtAmount)).getText().toString());
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingEquipmentConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("START", next.getAction());
        Object[] records = (Object[]) next.getSerializableExtra("DATA");
        assertEquals(rows.getAdapter().getItemCount(), records.length);
        assertEquals(2, ((LoadingRecord) records[0]).getQuantity());
        controller.pause().stop().destroy();
    }
}
