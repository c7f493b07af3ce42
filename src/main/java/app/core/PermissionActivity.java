package app.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that asks the user for the permissions its flow has queued. The flow keeps the screen
 * while it asks and finishes it once its queue is empty.
 */
public abstract class PermissionActivity extends Activity {

    private PermissionFlow flow;

    protected abstract PermissionFlow createFlow();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.flow = createFlow();
        this.flow.attach(this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.flow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
