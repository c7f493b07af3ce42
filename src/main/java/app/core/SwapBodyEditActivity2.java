/*
 * Edit screen for a swap body. It locks the id field against typing, binds the two radio buttons
 * to the presenter's onEditClicked and onAddressCancel, adds the validate checkbox and an apply
 * action, and fills every field from a Session4 in setData.
 */
package app.core;

import app.core.swapbody.Address;
import android.text.InputType;
import android.widget.CheckBox;

import kam.android.ids.R;

public class SwapBodyEditActivity2 extends SwapBodyEditActivity implements SwapBodyView
{
    @Override
    protected void initViews()
    {
        super.initViews();
        // The id can't be typed: no input type, no cursor and no focus, so only setData writes it.
        idInput.setInputType(InputType.TYPE_NULL);
        idInput.setCursorVisible(false);
        idInput.setFocusable(false);
        branchRadio.setOnClickListener(new ClearClickListener2(this));
        customerRadio.setOnClickListener(new ScanClickListener(this));
        customerMenuButton.setOnClickListener(contextMenuListener);
        validateCheckBox = (CheckBox) findViewById(R.id.swapbody_content_cbValidate);
        this.addApplyAction();
    }

    @Override
    public void setData(Session4 data)
    {
        SwapBody body = data.getBody();
        idInput.setText(body.getName());
        validateCheckBox.setChecked(false);

        // The checkbox is cleared first and set from the router's reportable flag only when name
        // and label are both non-null and differ, e.g. name "A1" with label "B2".
        if (body.getName() != null && body.getLabel() != null && !body.getName().equals(body.getLabel()))
        {
            validateCheckBox.setChecked(getTrackingPlugin().getRouter().isReportable());
        }
        branchRadio.setEnabled(data.isEditable());
        customerRadio.setEnabled(data.isEditable());
        branchNameView.setText(data.getBranchName());

        // With null details the customer fields keep their earlier text.
        if (null != data.getDetails())
        {
            Address details = data.getDetails();

            customerNameView.setText(details.getPlate());
            customerStreetView.setText(details.getSecondaryPlate());
            customerZipView.setText(details.getTrailerPlate());
            customerCityView.setText(details.getCity());
        }
        Integer capacity = body.getOrder();

        // A null order gives an empty field rather than the text "null".
        loadingCapacityInput.setText(capacity == null ? "" : String.valueOf(capacity));
        remarkInput.setText(body.getNote());
        damageAdapter.setData(data.getDamages(), getTrackingPlugin().getRouter());
    }

    private CheckBox validateCheckBox;
}
