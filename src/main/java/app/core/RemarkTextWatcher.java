package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of a screen's remark field to that screen's presenter: the inventory edit
 * screen stores it (submitRemark), the swap body screens validate it as their remark listeners
 * do, the loading equipment confirmation keeps it (setRemark).
 */
class RemarkTextWatcher implements TextWatcher {
    final BaseActivity2 owner;

    RemarkTextWatcher(InventoryEditActivity owner) {
        this.owner = owner;
    }

    RemarkTextWatcher(AbstractSwapBodyView owner) {
        this.owner = owner;
    }

    RemarkTextWatcher(LoadingEquipmentConfirmationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String remark = s.toString();
        if (owner instanceof InventoryEditActivity) {
            ((InventoryEditActions) owner.presenter).submitRemark(remark);
        } else if (owner instanceof AbstractSwapBodyView) {
            ((InputView) owner.presenter).validate(remark);
        } else {
            ((LoadingEquipmentSignatureView) owner.presenter).setRemark(remark);
        }
    }
}
