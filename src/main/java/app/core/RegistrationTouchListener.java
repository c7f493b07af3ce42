/*
 * Touch listener that reports presses on a view to the registration presenter through
 * onPressedChanged.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

public class RegistrationTouchListener implements View.OnTouchListener {
    final DeviceRegistrationView view;

    public RegistrationTouchListener(DeviceRegistrationView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        // 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP. On down the view is marked pressed
        // before the presenter is notified; on up the presenter is notified before the pressed
        // mark is cleared. Other actions, such as move or cancel, are ignored.
        switch(me.getAction()) {
            case 0:
                v.setPressed(true);
                ((DeviceRegistrationPresentation) DeviceRegistrationView.getPresenter(view)).onPressedChanged(true);
                break;
            case 1:
                ((DeviceRegistrationPresentation) DeviceRegistrationView.getPresenter(view)).onPressedChanged(false);
                v.setPressed(false);
                break;
        }

        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
