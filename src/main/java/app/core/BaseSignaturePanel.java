/*
 * Base for the input panels that SignatureFragment2 creates by class name; result requests start
 * from the Activity that m() returns, and SignatureFragment2 passes results on to its child
 * panels.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public abstract class BaseSignaturePanel<P extends ScanPresenter2>
        extends BaseScanFragment<P> implements PanelHost {

    public BaseSignaturePanel(String label) {
        super(label);
    }

    @Override
    public void launchIntentForResult(Intent intent, int requestCode) {
        Activity activity = m();
        activity.startActivityForResult(intent, requestCode);
    }

}
