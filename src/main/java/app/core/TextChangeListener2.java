/*
 * On each text change, casts the fragment's presenter to RemarkScreenController and asks it to
 * revalidate; the edited text is not read.
 */
package app.core;

import android.text.Editable;

import app.core.Action1;

class TextChangeListener2 implements Action1 {

    final RemarkFragment2 owner;

    TextChangeListener2(RemarkFragment2 remarkFragment2) {
        owner=remarkFragment2;
    }

    @Override
    public void call(Object editable) {
        this.resetResults((Editable)editable);
    }

    public void resetResults(Editable editable) {
        // The presenter must be a RemarkScreenController, or the cast fails.
        RemarkScreenController controller=(RemarkScreenController) owner.presenter;
        controller.revalidate();
    }
}
