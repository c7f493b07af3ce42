package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The stop details dialog (StopDetailActivity2, as the stop in process opens it with its stops'
 * ids): the summary and instructions pages come up under the page's title, the summary showing the
 * stop's name and address.
 */
@RunWith(RobolectricTestRunner.class)
public class StopDetailActivity2Test {

    @Test
    public void theStopsPagesComeUpUnderTheirTitles() throws InterruptedException {
        long stopId = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setDescription("Main St 1")
                .setCategory("Yard 2").setBackdrop("12345").setCoverUrl("Springfield").setLabel("Ann").setCount(1)
                .setPriority(1).setRetryCount(1).setContainerId(0L)).getId().longValue();
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stopId).setStatus(1).setState("0"));

        Intent intent = MainNavigator.Instance.stopDetail(RuntimeEnvironment.getApplication());
        intent.putExtra("ids", new long[] {stopId});
        intent.putExtra("inProcess", true);
        ActivityController<StopDetailActivity2> controller = Robolectric.buildActivity(StopDetailActivity2.class, intent).setup();
        StopDetailActivity2 activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.base_detail_dialog_cntInfo);
        // The summary page fills its views once it has loaded the stop.
        for (int i = 0; i < 200 && activity.findViewById(R.id.detail_item_address_contact_txtStreet2) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.stop_detail_title),
                ((TextView) activity.findViewById(R.id.base_detail_dialog_txtHeader)).getText().toString());
        // The address block shows the stop's street, second street line, zip and city, and contact.
        assertEquals("Main St 1", ((TextView) activity.findViewById(R.id.detail_item_address_contact_txtStreet)).getText().toString());
        assertEquals("Yard 2", ((TextView) activity.findViewById(R.id.detail_item_address_contact_txtStreet2)).getText().toString());
        assertEquals("12345 Springfield", ((TextView) activity.findViewById(R.id.detail_item_address_contact_txtZipCity)).getText().toString());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.detail_item_address_contact_txtContactName)).getText().toString());
        assertEquals("Bakery", ((TextView) activity.findViewById(R.id.detail_item_address_contact_txtName)).getText().toString());
        controller.pause().stop().destroy();
    }
}
