/*
 * Delivery inspection screen that builds a LoadingEquipmentInteractor with a ReturnLoader and
 * keeps the out-of-truck count from being edited.
 */
package app.core;

import android.os.Bundle;

/**
 * Loading equipment inspection activity
 */
public class LoadingEquipmentInspectionActivity extends DeliveryLoadingEquipmentActivity {

    @Override
    protected ScanActivityView createPresenter(Bundle state) {
        return  buildDeliveryPresenter(state);
    }

    @Override
    protected ScanActivityView buildDeliveryPresenter(Bundle state) {
        return new LoadingEquipmentInteractor(this, DataProviderLocator.Instance.getDataProvider(), new GlobalTaskProvider(),
                                                           new DefaultTaskProvider(), new ReturnLoader(StoreHolder2.Instance.getStore(),
                ConfigHolder2.Instance.getApi(), ContextHolder2.Instance.getService()));
    }

    @Override
    protected void updateButtons(int newState) {
        super.updateButtons(newState);
        // After the base class sets the button state, the out-of-truck add, remove and edit
        // controls are disabled whatever newState is.
        outOfTruckRemoveButton.setEnabled(false);
        outOfTruckAddButton.setEnabled(false);
        outOfTruckEdit.setEnabled(false);
    }
}
