package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import kam.android.ids.R;

/**
 * The yard inventory overview list: its filter keeps the swap bodies still in process (not yet
 * exported) or the processed ones, and each row shows the swap body id.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryListAdapterTest {

    private static DamageReport report(long id, String swapBody, boolean exported) {
        return new DamageReport().setDamageType(new YardInventoryRecord()
                        .setInventoryId(id).setRegistrationNumber(swapBody).setSynced(exported))
                .setDamageEntries(new ArrayList<DamageRecord>())
                .setSideDamages(new ArrayList<StopRecord>());
    }

    @Test
    public void filtersByProcessingStateAndShowsTheSwapBodyId() {
        InventoryListAdapter adapter = new InventoryListAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(Arrays.asList(report(1, "WB-1", false), report(2, "WB-2", true), report(3, "WB-3", false)));
        assertEquals(3, adapter.getCount());

        adapter.setItemMatcher(new InventoryFilter(2));
        assertEquals(2, adapter.getCount());
        assertEquals(3L, adapter.getItemId(1));

        adapter.setItemMatcher(new InventoryFilter(4));
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("WB-2", ((TextView) row.findViewById(R.id.inventory_swap_body_id)).getText().toString());

        adapter.setItemMatcher(new InventoryFilter(6));
        assertEquals(0, adapter.getCount());
    }
}
