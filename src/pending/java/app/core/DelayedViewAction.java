package app.core;

import android.view.View;

class DelayedViewAction implements Runnable {

    final RemarkFocusListener2 presenter;
    final View view;

    DelayedViewAction(RemarkFocusListener2 remarkFocusListener2, View view) {
        presenter=remarkFocusListener2;
        this.view=view;
    }

    @Override
    public void run() {
        // The owner's activity is looked up when this runs, not when the action is created.
        KeyboardUtils.showKeyboard(presenter.owner.getActivity(),view);
    }
}
