package app.core;

import android.os.Bundle;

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
