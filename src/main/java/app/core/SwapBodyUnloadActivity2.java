/*
 * Unload screen for a swap body built on the base unload activity. initViews locks the id field,
 * labels the location for unloading, sends the branch and customer radio buttons to the
 * presenter's location and customer modes, and finds the validate checkbox. showSwapBody fills the
 * form from a Session4.
 */
package app.core;

import app.core.swapbody.Address;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.TextView;

import kam.android.ids.R;

public class SwapBodyUnloadActivity2 extends SwapBodyUnloadActivity implements SwapBodyView3
{
    @Override
    protected void initViews()
    {
        super.initViews();
        // The id field is display-only, with no input type, cursor or focus; only showSwapBody
        // writes it.
        idInput.setInputType(InputType.TYPE_NULL);
        idInput.setCursorVisible(false);
        idInput.setFocusable(false);
        TextView locationText = (TextView) findViewById(R.id.txt_location);

        locationText.setText(this.getString(R.string.swapbody_location_unload));
        branchRadio.setOnClickListener(new CancelClickListener3(this));
        customerRadio.setOnClickListener(new UnloadValidateListener(this));
        customerMenuButton.setOnClickListener(backListener);
        validateCheckBox = (CheckBox) findViewById(R.id.swapbody_content_cbValidate);
        this.getActionState();
    }

    @Override
    public void showSwapBody(Session4 data)
    {
        SwapBody item = data.getBody();
        idInput.setText(item.getName());
        // The checkbox resets on every display and is set from the router's reportable flag only
        // when name and label are both non-null and differ.
        validateCheckBox.setChecked(false);

        if ((null !=item.getName()) && (null != item.getLabel()) && !item.getName().equals(item.getLabel()))
        {
            validateCheckBox.setChecked(getTrackingPlugin().getRouter().isReportable());
        }

        branchRadio.setEnabled(data.isEditable());
        customerRadio.setEnabled(data.isEditable());
        branchNameView.setText(data.getBranchName());

        // Without details the customer fields keep their previous text.
        if (null != data.getDetails())
        {
            Address details = data.getDetails();

            customerNameView.setText(details.getPlate());
            customerStreetView.setText(details.getSecondaryPlate());
            customerZipView.setText(details.getTrailerPlate());
            customerCityView.setText(details.getCity());
        }
        Integer capacity = item.getOrder();
        // A null order shows as an empty field.
        loadingCapacityInput.setText(capacity == null ? "" : String.valueOf(capacity));
        remarkInput.setText(item.getNote());
        damageAdapter.setData(data.getDamages(), getTrackingPlugin().getRouter());
    }

    private CheckBox validateCheckBox;
}
