/*
 * Action1 adapter that casts the value to String and forwards it as a remark change to the row's
 * listener, if one is set.
 */
package app.core;

import app.core.Action1;

class ItemRemarkCallback implements Action1 {

    final DeviationInputView item;

    ItemRemarkCallback(DeviationInputView item) {
        this.item = item;
    }

    @Override
    public void call(Object remark) {
        // A value that is not a String throws ClassCastException here.
        forwardRemark((String) remark);
    }

    public void forwardRemark(String remark) {
        if (item.listener != null) {
            item.listener.onRemarkChanged(item, remark);
        }
    }
}
