/*
 * Pickup detail screen that builds a LoadingEquipmentDetailLoader with a ReturnLoader and shows
 * one equipment state: name and kind, note, the out-of-truck and into-truck counts, a not-changed
 * count when above zero, and the item list. updateButtons adds to the base handling: the
 * add-status button follows FeatureToggle, and the into-truck controls depend on the count in the
 * into-truck field.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

public class LoadingEquipmentDetailActivity extends PickupLoadingEquipmentActivity {

    @Override
    protected ScanActivityView createPresenter(Bundle state) {
        return buildPickupPresenter(state);
    }

    @Override
    protected ScanActivityView buildPickupPresenter(Bundle state) {
        return new LoadingEquipmentDetailLoader(this, DataProviderLocator.Instance.getDataProvider(),
                new GlobalTaskProvider(), new DefaultTaskProvider(),
                new ReturnLoader(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi(),
                        ContextHolder2.Instance.getService()));
    }

    @Override
    public void setItemState(LoadingEquipmentState state, boolean changeFocus) {
        EquipmentInfo equipment = state.getEquipment();
        String text = EquipmentTexts.formatWithQuantity(this, equipment.getName(), equipment.getKind());
        info1Text.setText(text);
        info2Text.setText(equipment.getNote());
        outOfTruckEdit.setText(String.valueOf(state.getSummary().getOutOfTruck()));
        // The into-truck text is set before updateButtons runs, because updateButtons parses that
        // text to decide what the into-truck controls show.
        intoTruckEdit.setText(String.valueOf(state.getSummary().getIntoTruck()));
        updateButtons(state.getSummary().getActionState());
        onActionSelected(state.getSummary().getActionId());
        // The not-changed row shows only for a count above zero; zero or less hides it.
        if (state.getSummary().getNotChanged() > 0) {
            notChangedText.setText(String.valueOf(state.getSummary().getNotChanged()));
            notChangedContainer.setVisibility(View.VISIBLE);
        } else {
            notChangedContainer.setVisibility(View.GONE);
        }
        updateItems(state.getSummary().getItems(), changeFocus);
    }

    @Override
    protected void updateButtons(int newState) {
        super.updateButtons(newState);
        if (FeatureToggle.isEnabled()) {
            addStatusButton.setVisibility(View.VISIBLE);
        }
        else {
            addStatusButton.setVisibility(View.GONE);
        }
        // Parses the number shown in the into-truck field, so the field must hold an integer when
        // this runs.
        int intoTruckCount = Integer.parseInt(intoTruckEdit.getText().toString());
        // Above zero the caption and field are shown but the add and remove buttons are disabled;
        // at zero or below all four controls are hidden.
        if (intoTruckCount > 0) {
            intoTruckCaption.setVisibility(View.VISIBLE);
            intoTruckEdit.setVisibility(View.VISIBLE);
            intoTruckAddButton.setEnabled(false);
            intoTruckRemoveButton.setEnabled(false);
        } else {
            intoTruckCaption.setVisibility(View.GONE);
            intoTruckEdit.setVisibility(View.GONE);
            intoTruckAddButton.setVisibility(View.GONE);
            intoTruckRemoveButton.setVisibility(View.GONE);
        }
    }
}
