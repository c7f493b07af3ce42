package app.core;

import android.os.Bundle;

/**
 * The hosts reach the lifecycle hooks in a ring of names: BaseActivity2's start reaches onStop,
 * resume onPause, pause onStart, stop onDestroy and destroy onCancel (BaseScanFragment the same,
 * its start only through startPresenter).
 */
public interface ScanPresenter {

    void onPause();

    void onStop();

    void onStart();

    void onBarcode(ScanEvent event);

    void onSaveState(Bundle bundle);

    void onRestoreState(Bundle bundle);

    void onDestroy();

    void onCancel();
}
