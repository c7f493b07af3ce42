/*
 * Unload screen for a swap body. It builds a SwapBodyPresenter3 from the session passed in the
 * starting intent and renders whatever session the presenter hands to setData. The id field is
 * read-only, and the branch radio switches the presenter to location mode. Activity results go to
 * the presenter's onResult, which applies them and reloads the view.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;

import java.util.List;

/**
 * Swap body activity view for unloading a swap body.
 */
public class SwapBodyUnloadActivity extends AbstractSwapBodyView implements SwapBodyView3 {

    private Session4 swapBody;
    /**
     * Shared by all instances; holds the single edit-customer action.
     */
    static final List<ChoiceItem> actions = new EditActionList();
    protected final ThrottledClickListener backListener = new CustomerContextClick(this);


    @Override
    protected NavigationPresenter createPresenter(Bundle savedBundle) {
        return createBasePresenter(savedBundle);
    }
    @Override
    public void setData(Session4 data) {
        showSwapBody(data);
    }

    public SwapBodyUnloadActivity() {
        super(SwapBodyUnloadActivity.class.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swapBody = (Session4) getIntent().getSerializableExtra("swapbodydata");
    }

    protected SwapBodyActions createBasePresenter(Bundle savedInstanceState) {
        SubscribeSchedulerProvider subscribeScheduler = new GlobalTaskProvider();
        ObserveSchedulerProvider observeScheduler = new DefaultTaskProvider();
        // The presenter takes its session from the same intent extra that onCreate stores in
        // swapBody.
        presenter = new SwapBodyPresenter3(this, new TaskStoreImpl(new SwapBodyDbStore(),
                getTrackingPlugin().getProfile()), getTrackingPlugin().getLocationProvider(), subscribeScheduler,
                observeScheduler, (Session4) getIntent().getSerializableExtra("swapbodydata"));
        return (SwapBodyActions) presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // TYPE_NULL, no cursor and no focus together keep the keyboard away and make the id
        // display-only.
        idInput.setInputType(InputType.TYPE_NULL);
        idInput.setCursorVisible(false);
        idInput.setFocusable(false);
        ((TextView) findViewById(R.id.txt_location)).setText(getString(R.string.swapbody_location_unload));
        branchRadio.setOnClickListener(new UnloadClickListener(this));
        customerRadio.setOnClickListener(new ActionClickListener2(this));
        customerMenuButton.setOnClickListener(backListener);
        getActionState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swapbody_unload_layout;
    }

    protected void getActionState() {
        // Command bar entry for unloading, with action 0 and the unload label and icon.
        CommandBarItem item = new CommandBarItem()
                .setAction(0)
                .setLabel(getString(R.string.swapbody_context_unload))
                .setIconRes(R.drawable.ic_swapbody_unload);
        setState(item);
    }

    public void showSwapBody(Session4 output) {
        SwapBody body = output.getBody();
        idInput.setText(body.getName());
        // The radios follow the session's editable flag, so the location choice is locked when the
        // session is not editable.
        branchRadio.setEnabled(output.isEditable());
        customerRadio.setEnabled(output.isEditable());
        branchNameView.setText(output.getMaterial());
        // Without an address, the customer views keep whatever text they already had.
        if (null != output.getAddress()) {
            Address address = output.getAddress();
            customerNameView.setText(address.getName());
            customerStreetView.setText(address.getStreet());
            customerZipView.setText(address.getZip());
            customerCityView.setText(address.getCity());
        }
        Integer order = body.getOrder();
        // A null order shows as empty text, which onTextSubmitted maps back to null.
        loadingCapacityInput.setText(order == null ? "" : String.valueOf(order));
        remarkInput.setText(body.getNote());
        damageAdapter.setData(output.getDamages(), getTrackingPlugin().getRouter());
    }

    @Override
    public void refresh3() {
        truckImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_truck_with_swapbody_large));
    }

    @Override
    public void clear() {
        truckImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_trailer_with_swapbody_large));
    }

    @Override
    protected void onActivityResult(int request, int result, Intent intent) {
        // Results reach the presenter after the base handling, with the same request codes the
        // presenter launched with.
        super.onActivityResult(request, result, intent);
        ((SwapBodyActions) presenter).onResult(request, result, intent);
    }

}
