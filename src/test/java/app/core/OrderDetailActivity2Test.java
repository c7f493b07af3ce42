package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kam.android.ids.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The order detail dialogs: the stored order comes up as its summary, instructions and positions
 * pages under the selected page's caption; the dialog's confirm button returns the order id. A cash
 * on delivery without a currency code shows its amount with two decimals.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivity2Test {

    private ActivityController<? extends DetailDialogActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    private static long insertOrder() {
        return new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1))).getId().longValue();
    }

    /** The order loads on the task executor and its pages arrive on the main looper. */
    private static <A extends DetailDialogActivity> A start(Class<A> screen, Intent intent,
            OrderDetailActivity2Test test) throws InterruptedException {
        ActivityController<A> started = Robolectric.buildActivity(screen, intent)
                .create().start().postCreate(null).resume().visible();
        test.controller = started;
        ViewPager pager = (ViewPager) started.get().findViewById(R.id.base_detail_dialog_cntInfo);
        for (int i = 0; i < 100 && pager.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return started.get();
    }

    private static String header(Activity activity) {
        return ((TextView) activity.findViewById(R.id.base_detail_dialog_txtHeader)).getText().toString();
    }

    /** As the stop screens open an order of state 1: its pages, then confirm. */
    @Test
    public void theConfirmedOrderReturnsItsId() throws InterruptedException {
        long orderId = insertOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailDialogActivity.class)
                .putExtra("id", orderId).putExtra("inProcess", false)
                .putExtra("menuResId", OrderButtonBarLayouts.getButtonBarLayout(1));
        DetailDialogActivity activity = start(DetailDialogActivity.class, intent, this);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.base_detail_dialog_cntInfo);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Order detail title", header(activity));
        activity.findViewById(R.id.order_detail_dialog_button_bar_btnConfirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(orderId, shadowOf(activity).getResultIntent().getLongExtra("id", 0));
    }

    /** As the barcode scan opens a scanned order: the container pages, the header following the pager. */
    @Test
    public void theScannedOrderShowsTheContainerPages() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity2.class)
                .putExtra("id", insertOrder()).putExtra("inProcess", true);
        OrderDetailActivity2 activity = start(OrderDetailActivity2.class, intent, this);

        NavigationAdapter pages = activity.pager;
        assertEquals(OrderDetailActivityDefault.class.getName(), pages.getNavigationItem(0).getTitle());
        assertEquals(OrderDetailsSection.class.getName(), pages.getNavigationItem(1).getTitle());
        assertEquals(OrderPackagingFragment.class.getName(), pages.getNavigationItem(2).getTitle());
        ((ViewPager) activity.findViewById(R.id.base_detail_dialog_cntInfo)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Order detail positions", header(activity));
    }

    /** A terminal order's position telegram (SPOS): each of its three counts stands beside its packaging type. */
    @Test
    public void aPositionsThreeCountsShowBesideTheirTypes() throws InterruptedException {
        OrderSession session = new OrderSession().setOrder(new MediaItem().setCode("O-1").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1))).setHeader(new Stop().setId(Long.valueOf(1)));
        new OrderTelegramImporter2().importPosition(new ParsedLine(new String[] {"SPOS", "2", "Q1", "3", "Q2", "4", "Q3", "", "", "", ""}), session);
        session.flush();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity2.class)
                .putExtra("id", session.getOrder().getRowId().longValue()).putExtra("inProcess", true);
        OrderDetailActivity2 activity = start(OrderDetailActivity2.class, intent, this);
        ((ViewPager) activity.findViewById(R.id.base_detail_dialog_cntInfo)).setCurrentItem(2);

        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains("4 Q3"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(activity.findViewById(R.id.base_detail_dialog_cntInfo), texts);
        }
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("2 Q1", "3 Q2", "4 Q3")));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** An order's cash on delivery without a currency code: its summary shows the amount with two decimals. */
    @Test
    public void aCashOnDeliveryWithoutCurrencyShowsTwoDecimals() throws InterruptedException {
        long orderId = new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1)).setYear(Integer.valueOf(1250)))
                .getId().longValue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity2.class)
                .putExtra("id", orderId).putExtra("inProcess", true);
        OrderDetailActivity2 activity = start(OrderDetailActivity2.class, intent, this);

        // The summary loads on the io scheduler after the pages are there.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(String.format("%.2f", 12.5)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(activity.findViewById(R.id.base_detail_dialog_cntInfo), texts);
        }
        assertTrue(texts.toString(), texts.contains(String.format("%.2f", 12.5)));
    }
}
