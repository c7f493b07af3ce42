package app.core;

public class ScanResultCallback implements ResultCallback {
    private final int errorCode;

    public ScanResultCallback() {
        this.errorCode = 0;
    }

    @Override
    public void onSuccess() {
        sm.a().b(new RegistrationStoppedEvent());
    }

    @Override
    public void onFailure() {
        sm.a().b(new ModeRequest().setMode(errorCode));
    }

}
