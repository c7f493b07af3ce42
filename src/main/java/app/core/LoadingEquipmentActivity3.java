/*
 * Loading-equipment screen that builds a LoadingEquipmentPresenter5 with alternate actions and a
 * LoadingFactory. A count message opens the preselected screen with request code 0, and content
 * opens the detail screen with request code 1.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

/**
 * Loading equipment activity
 */
public class LoadingEquipmentActivity3 extends LoadingEquipmentFragment {

    @Override
    protected EquipmentLoadingPresenter createDisposable(Bundle state) {
        return createPresenter(state);
    }

    @Override
    protected EquipmentLoadingPresenter createPresenter(Bundle args) {
        // Stores the order status ids from the arguments in the shared field, which both the new
        // presenter and showCountMessage use.
        orderStatusIds = PrimitiveListUtils.toLongList(getArgs().getLongArray("orderStatusIds"));
        return new LoadingEquipmentPresenter5(this, orderStatusIds,
                                              DataProviderLocator.Instance.getDataProvider(),
                                              new AlternateActionsProvider(), new LoadingFactory(
                StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()), new GlobalTaskProvider(),
                                              new DefaultTaskProvider());
    }

    @Override
    public void showCountMessage(String type, long orderId) {
        Intent intent = new Intent(getContext(), PreselectedLoadingEquipmentActivity.class);
        intent.putExtra("orderStatusIds", PrimitiveListUtils.toLongArray(orderStatusIds));
        intent.putExtra("preselectedOrderId", orderId);
        // The type extra is left out when null, so the preselected screen reads null for it.
        if (type != null) {
            intent.putExtra("loadingEquipmentType", type);
        }
        launchIntentForResult(intent, 0);
    }

    @Override
    public void showContent() {
        Intent intent = new Intent(getContext(), LoadingEquipmentDetailActivity.class);
        launchIntentForResult(intent, 1);
    }
}
