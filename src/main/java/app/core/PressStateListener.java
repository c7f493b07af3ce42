/*
 * Turns touch presses into EventBus events: a down posts a FlagOption enabled with true, and an up
 * posts one with false. The two flags make each state post once per press, so repeated downs
 * without an up post nothing new. Down and up are consumed; every other action returns false.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.view.MotionEvent;
import android.view.View;

class PressStateListener implements View.OnTouchListener {
    final FeedbackPlayer owner;
    private boolean downDispatched;
    private boolean upDispatched;

    PressStateListener(FeedbackPlayer owner) {
        this.owner = owner;
        downDispatched = false;
        upDispatched = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!downDispatched) {
                EventBus.getDefault().post(new FlagOption().setEnabled(true));
                downDispatched = true;
                upDispatched = false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!upDispatched) {
                EventBus.getDefault().post(new FlagOption().setEnabled(false));
                downDispatched = false;
                upDispatched = true;
            }
            return true;
        } else
            return false;
    }
}
