/*
 * Action for the debounced remark stream. The emitted Editable is cast but its text is not read;
 * each emission only calls the presenter's onRemarkEdited.
 */
package app.core;

import android.text.Editable;

class RemarkChangeHandler implements Action1 {
    final RemarkFragment owner;

    RemarkChangeHandler(RemarkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object value) {
        onRemarkChanged((Editable)value);
    }

    public void onRemarkChanged(Editable event) {
            ((RemarkCallbacks) owner.presenter).onRemarkEdited();
    }
}
