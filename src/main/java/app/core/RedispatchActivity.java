package app.core;

import kam.android.ids.R;
import android.app.Activity;
import android.os.Bundle;

import java.util.List;

/**
 * Hands the orders of the given stops (extra "itemType" 1) or the given orders ("itemType" 2), ids
 * under "stopIds", over to another vehicle: the vehicles are the ones the redispatch master data
 * request stored, the orders are listed, and the command bar's action redispatches them to the
 * vehicle chosen and closes the screen with RESULT_OK.
 */
public class RedispatchActivity extends BaseActivity {

    private List<OrderItem> orders;

    public RedispatchActivity() {
        super(RedispatchActivity.class.getName());
    }

    @Override
    protected PresenterCallbacks createView() {
        return new RedispatchView(this);
    }

    @Override
    protected Marker3 createModel() {
        return new OrderRedispatcher();
    }

    @Override
    protected boolean supportsNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OrderRedispatcher redispatcher = (OrderRedispatcher) model;
        final RedispatchView redispatchView = (RedispatchView) view;
        redispatchView.setVehicles(redispatcher.getVehicles());
        orders = redispatcher.loadOrders(getIntent().getIntExtra("itemType", 1), getIntent().getLongArrayExtra("stopIds"));
        redispatchView.showOrders(orders);
        redispatchView.sendEvent(new ButtonConfig()
                .setType(1)
                .setLabel(getString(R.string.action_redispatch))
                .setListener(new RedispatchCallback(this)));
    }

    /**
     * Without a vehicle chosen nothing is sent.
     */
    final void redispatch() {
        final String vehicle = ((RedispatchView) view).getSelectedVehicle();
        if (vehicle != null) {
            ((OrderRedispatcher) model).redispatch(orders, vehicle);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    static final class RedispatchCallback implements ButtonConfig.ButtonCallback {
        private final RedispatchActivity owner;

        RedispatchCallback(RedispatchActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onAction() {
            owner.redispatch();
        }
    }
}
