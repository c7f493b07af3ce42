/*
 * Loading-equipment closure screen that builds a LoadingEquipmentPresenter5 with an
 * ExtraItemsCollector and a DefaultRouteRepository, and carries out the presenter's navigation and
 * dialog requests. Content opens the inspection screen with request code 1, and a count message
 * opens the selection screen with request code 0, passing the order status ids, the order id and
 * an optional type. A picked option goes back to the presenter through OptionSelectListener, and
 * the no-reason question reports through DeviationDialogListener.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import kam.android.ids.R;

/**
 * Loading equipment activity
 */
public class LoadingEquipmentFragment3 extends LoadingEquipmentClosureActivity {

    @Override
    protected EquipmentLoadingPresenter createDisposable(Bundle state) {
        return createPresenter(state);
    }

    @Override
    public String getLabel() {
        // The label is the fully qualified class name.
        return LoadingEquipmentFragment3.class.getName();
    }

    @Override
    protected EquipmentLoadingPresenter createPresenter(Bundle args) {
        // Stores the order status ids from the arguments in the shared field, which both the new
        // presenter and showCountMessage use.
        orderStatusIds = PrimitiveListUtils.toLongList(getArgs().getLongArray("orderStatusIds"));
        return new LoadingEquipmentPresenter5(this, orderStatusIds,
                                              DataProviderLocator.Instance.getDataProvider(),
                                              new ExtraItemsCollector(), new DefaultRouteRepository(
                StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()), new GlobalTaskProvider(),
                                              new DefaultTaskProvider());
    }

    @Override
    public void showContent() {
        Intent intent = new Intent(getContext(), LoadingEquipmentInspectionActivity.class);
        launchIntentForResult(intent, 1);
    }

    @Override
    public void showCountMessage(String type, long orderId) {
        Intent intent = new Intent(getContext(), LoadingEquipmentSelectActivity.class);
        intent.putExtra("orderStatusIds", PrimitiveListUtils.toLongArray(orderStatusIds));
        intent.putExtra("preselectedOrderId", orderId);
        // The type extra is left out when null, so the receiving screen reads null for it.
        if (type != null) {
            intent.putExtra("loadingEquipmentType", type);
        }
        launchIntentForResult(intent, 0);
    }

    @Override
    public void showDetailSections(String title, List<ChoiceItem> items) {
        // With no options a plain information dialog is shown instead, with no listeners attached.
        if(items.size()>0){
            showChoiceDialog(title, R.drawable.ic_alert_stop, items,  new OptionSelectListener(this),
                    getCancelAction());
        }
        else
        {
            showTwoLineDialog(resolveString(R.string.loading_equipment_title_info),resolveString(R.string.loading_equipment_no_option_available),
                    null, null);
        }
    }

    @Override
    public void hideContent() {
        showTwoLineDialog(resolveString(R.string.loading_equipment_question_no_reason_for_deviation_title),
                resolveString(R.string.loading_equipment_question_no_reason_for_deviation_content),new DeviationDialogListener(this),getCancelAction()
                );
    }
}
