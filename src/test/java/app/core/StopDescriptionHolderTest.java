package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stop preview's description row: orders done of all orders, and the package row only when
 * the stop's summaries count packages.
 */
@RunWith(RobolectricTestRunner.class)
public class StopDescriptionHolderTest {

    private View bind(RouteSearchParams params) {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.RioTheme_Process);
        View root = LayoutInflater.from(context).inflate(R.layout.stop_content_layout, null);
        new StopDescriptionHolder(context, root).bind(params);
        return root;
    }

    private static RouteSearchParams stop() {
        RouteSearchParams params = new RouteSearchParams().setStopId(7L).setMode(1);
        params.setVehicle(new Address().setPostalCode("Main depot"));
        return params;
    }

    @Test
    public void showsOrderAndPackageProgress() {
        RouteSearchParams params = stop().setPendingCount(5).setDoneCount(3).setWeight(4).setDistance(2);
        View root = bind(params);

        assertEquals("Main depot", ((TextView) root.findViewById(R.id.stop_description_txtName)).getText().toString());
        assertEquals("3/5", ((TextView) root.findViewById(R.id.stop_description_txtOrderProgress)).getText().toString());
        ProgressBar orders = root.findViewById(R.id.stop_description_prgOrder);
        assertEquals(5, orders.getMax());
        assertEquals(3, orders.getProgress());
        assertEquals(View.VISIBLE, root.findViewById(R.id.stop_description_cntPackageProgress).getVisibility());
        assertEquals("2/4", ((TextView) root.findViewById(R.id.stop_description_txtPackageProgress)).getText().toString());
        // No action provider is registered, so the plugin icon stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.stop_description_imgPlugin).getVisibility());
    }

    @Test
    public void hidesPackageRowWithoutPackages() {
        View root = bind(stop().setPendingCount(2).setDoneCount(2));

        assertEquals(View.GONE, root.findViewById(R.id.stop_description_cntPackageProgress).getVisibility());
    }
}
