/*
 * Load screen for a swap body. Its presenter is a SwapBodyPresenter4 built on the Session4 from
 * the "swapbodydata" extra, an async writer over a database store, and sources from the tracking
 * plugin. showSwapBody fills the form from a session, and updateValidation is the callback the
 * presenter's barcode lookup uses to refresh the validate checkbox.
 */
package app.core;

import app.core.swapbody.Address;
import android.os.Bundle;

public class SwapBodyLoadActivity extends SwapbodyLoadActivity implements SwapBodyView4
{

    @Override
    protected SwapBodyPresenterContract2<Session4> createPresenter(Bundle savedInstanceState)
    {
        return createViewModel(savedInstanceState);
    }

    @Override
    protected SwapBodyPresenterContract2<Session4> createViewModel(Bundle savedInstanceState)
    {
        // The intent must carry a Session4 under "swapbodydata", as SwapBodyListPresenter puts
        // there; null extras throw NullPointerException.
        Bundle extras = getIntent().getExtras();
        presenter = new SwapBodyPresenter4(this,
                (Session4) extras.getSerializable("swapbodydata"),
                new SwapBodyAsyncWriterImpl(new SwapBodyDbStore(), getTrackingPlugin().getProfile()),
                getTrackingPlugin().getSessionStore(),
                getTrackingPlugin().getLocationProvider(),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
        return (SwapBodyPresenterContract2) presenter;
    }

    @Override
    public void showSwapBody(Session4 data)
    {
        SwapBody item = data.getBody();
        idInput.setText(item.getName());

        customerRadio.setEnabled(data.isEditable());
        branchRadio.setEnabled(data.isEditable());
        branchNameView.setText(data.getBranchName());

        // Customer fields change only when details are present.
        if (null != data.getDetails())
        {
            Address details = data.getDetails();

            customerNameView.setText(details.getPlate());
            customerStreetView.setText(details.getSecondaryPlate());
            customerZipView.setText(details.getTrailerPlate());
            customerCityView.setText(details.getCity());
        }
        Integer capacity = item.getOrder();
        loadingCapacityInput.setText(capacity == null ? "" : String.valueOf(capacity));
        remarkInput.setText(item.getNote());
        damageAdapter.setData(data.getDamages(), getTrackingPlugin().getRouter());
    }

    @Override
    public void updateValidation()
    {
        // Unlike the edit and unload screens, this sets the checkbox straight from the router's
        // reportable flag; the name and label check happens in the caller.
        validateCheckBox.setChecked(getTrackingPlugin().getRouter().isReportable());
    }
}
