/*
 * Edit screen for one swap body session. It builds a presenter from the session in the launching
 * intent, makes the id field display-only and wires both radios and the customer menu button to
 * presenter calls. setData fills the form from the session. Activity results reach the base class
 * first, then the presenter. refresh3 and clear switch the large image between the truck and the
 * trailer drawing.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import java.util.List;

public class SwapBodyEditActivity extends AbstractSwapBodyView implements SwapBodyView {

    /**
     * Static list shared by every instance; it holds only the single edit entry that SwapBodyMenu
     * adds.
     */
    final static List<ChoiceItem> ACTIONS = new SwapBodyMenu();
    /**
     * Built once with the activity and reused when initViews wires the menu button.
     */
    protected final ThrottledClickListener contextMenuListener = new ContextMenuClickListener(this);

	@Override protected int getLayoutId() {
		return R.layout.swapbody_edit_layout;
	}

    public SwapBodyEditActivity() {
        super(SwapBodyEditActivity.class.getName());
    }

    @Override protected SwapBodyPresenterContract createPresenter(Bundle restoredState) {
        GlobalTaskProvider globalTasks = new GlobalTaskProvider();
        DefaultTaskProvider layoutInflater = new DefaultTaskProvider();
        // Precondition: the launching intent carries the session as a Serializable under
        // "swapbodydata".
        Bundle extras = getIntent().getExtras();
        // The presenter field is assigned here as well as returned, so the click listeners can
        // reach it through the activity.
        presenter = new SwapBodyPresenter(this, (Session4) extras.getSerializable("swapbodydata"), new SwapBodyAsyncStoreImpl(new SwapBodyDbStore(), getTrackingPlugin().getProfile()), getTrackingPlugin().getLocationProvider(), globalTasks, layoutInflater);
        return (SwapBodyPresenterContract) presenter;
    }

    @Override protected void initViews() {
        super.initViews();
        // TYPE_NULL with no cursor and no focus keeps the soft keyboard from opening, so the id
        // can be shown but not typed.
        idInput.setInputType(InputType.TYPE_NULL);
        idInput.setCursorVisible(false);
        idInput.setFocusable(false);
		branchRadio.setOnClickListener(new ProceedClickListener(this));
		customerRadio.setOnClickListener(new CancelClickListener2(this));
        customerMenuButton.setOnClickListener(contextMenuListener);
        addApplyAction();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((SwapBodyPresenterContract) presenter).onActivityResult(requestCode, resultCode, data);
    }

	@Override public void setData(Session4 value) {
		SwapBody body = value.getBody();
		idInput.setText(body.getName());
		// Both radios follow the session's single enabled flag.
		branchRadio.setEnabled(value.isEnabled());
		customerRadio.setEnabled(value.isEnabled());
		branchNameView.setText(value.getMaterial());
        // Address views are only written when an address exists; otherwise they keep whatever text
        // they had.
        if(null != value.getAddress()) {
            Address address = value.getAddress();
            customerNameView.setText(address.getName());
            customerStreetView.setText(address.getStreet());
            customerZipView.setText(address.getZip());
            customerCityView.setText(address.getCity());
        }
        Integer orderCount = body.getOrder();
        // A null order shows as an empty field, and 12 as "12".
        loadingCapacityInput.setText(orderCount==null?"":String.valueOf(orderCount));
        remarkInput.setText(body.getNote());
        damageAdapter.setData(value.getDamages(), getTrackingPlugin().getRouter());
	}

    protected void addApplyAction() {
        // The apply command uses action 1 with the apply label.
        setState(new CommandBarItem().setAction(1).setLabel(getString(R.string.swapbody_context_apply)));
    }

    @Override public void refresh3() {
        truckImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_truck_with_swapbody_large));
    }

    @Override public void clear() {
        truckImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_trailer_with_swapbody_large));
    }
}
