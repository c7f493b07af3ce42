/*
 * Dialog lifecycle callback that posts to the default EventBus: a RegistrationStoppedEvent on
 * success, and a ModeRequest on failure. The constructor fixes errorCode at 0, so every failure
 * requests mode 0.
 */
package app.core;

import de.greenrobot.event.EventBus;

public class ScanResultCallback implements ResultCallback {
    private final int errorCode;

    public ScanResultCallback() {
        this.errorCode = 0;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new RegistrationStoppedEvent());
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().post(new ModeRequest().setMode(errorCode));
    }

}
