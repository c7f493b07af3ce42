/*
 * Pickup screen for a preselected order that reads the type, order id and order status ids from
 * its launching intent and builds a PreselectedLoadingEquipmentPresenter with an online route
 * repository. showProgress opens the detail screen with request code 1.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

/**
 * Preselected Loading equipment activity
 */
public class PreselectedLoadingEquipmentActivity extends LoadingEquipmentPickupActivity {

    @Override
    protected LoadingEquipmentView createPresenter(Bundle state) {
        return buildPresenter(state);
    }

    @Override
    protected LoadingEquipmentView buildPresenter(Bundle state) {
        // getString returns null when the launching screen left the type out.
        String leType = getIntent().getExtras().getString("loadingEquipmentType");
        // The order id is 0 when the extra is absent.
        preselectedOrderId = getIntent().getExtras().getLong("preselectedOrderId");
        orderStatusIds = PrimitiveListUtils.toLongList(getIntent().getExtras().getLongArray("orderStatusIds"));
        return new PreselectedLoadingEquipmentPresenter(this, DataProviderLocator.Instance.getDataProvider(),
                                                        orderStatusIds, leType, new AlternateActionsProvider(),
                                                        new GlobalTaskProvider(), new DefaultTaskProvider(),
                                                        new OnlineRouteRepository(
                                                                StoreHolder2.Instance.getStore(),
                                                                ConfigHolder2.Instance.getApi()));
    }

    @Override
    public void showProgress() {
        Intent intent = new Intent(getContext(), LoadingEquipmentDetailActivity.class);
        launchIntentForResult(intent, 1);
    }
}
