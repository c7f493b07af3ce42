package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * Declares nothing beyond ActivityHost; it only redeclares these members.
 */
public interface ScanView2 extends ActivityHost {

    @Override
    void setBusy(boolean busy);

    @Override
    void launchIntentForResult(Intent intent, int requestCode);

    /**
     * Get the context, if the view is currently attached, null otherwise.
     *
     * @return context
     */
    @Override
    Context getContext();

    /** The context under the name the summary presenters use. */
    default Context getContext4() {
        return getContext();
    }

}
