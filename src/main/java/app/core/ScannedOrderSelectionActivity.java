/*
 * Screen that lists the orders matched by a scanned barcode and returns the one the user picks.
 * The caller passes the barcode and an order id array as extras, and initViews reads them and
 * wires up the list. The presenter loads those orders and fills the adapter through showOrders. A
 * tap finishes the screen with RESULT_OK, the chosen external order id and the original barcode.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

public class ScannedOrderSelectionActivity extends BaseActivity2 implements ScannedOrderSelectionView {

    private long[] orderIds;

    private String barcode;

    OrderAdapter adapter;

    public ScannedOrderSelectionActivity() {
        super(ScannedOrderSelectionActivity.class.getName());
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle bundle) {
        return applyEnterTransition(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scanned_order_selection_layout;
    }


    /**
     * Builds the presenter with the global provider for subscribing and the default provider for
     * observing; it is reached through createPresenter.
     */
    protected OrderSelectionView2 applyEnterTransition(Bundle savedInstanceState) {
        SubscribeSchedulerProvider taskProvider = new GlobalTaskProvider();
        ObserveSchedulerProvider defaultProvider = new DefaultTaskProvider();
        OrderSelectionPresenter3 presenter = new OrderSelectionPresenter3(this, new OrderRepository(),
            taskProvider, defaultProvider);
        return presenter;
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        // Throws if the intent has no extras at all, while a missing orderIds extra leaves
        // orderIds null.
        barcode = extras.getString("barcode");
        orderIds = extras.getLongArray("orderIds");
        adapter = new OrderAdapter(this);
        ListView listView = (ListView) findViewById(R.id.scanned_order_selecion_cntOrderList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrderClickListener2(this));
    }

    @Override
    public List<Long> getOrderIds() {
        return PrimitiveListUtils.toLongList(orderIds);
    }

    @Override
    public void showOrders(List<OrderItem> orders) {
        adapter.setOrders(orders);
    }

    @Override
    public void finishWithOrder(String orderId) {
        Intent intent = new Intent();
        intent.putExtra("cadisOrderId", orderId);
        intent.putExtra("barcode", barcode);
        setResult(RESULT_OK, intent);
        finish();
    }
}
