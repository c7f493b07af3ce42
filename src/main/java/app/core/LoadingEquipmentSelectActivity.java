/*
 * Selection screen whose showProgress opens the inspection screen, expecting a result under
 * request code 1.
 */
package app.core;

import android.content.Intent;

public class LoadingEquipmentSelectActivity extends LoadingEquipmentActivity {

    @Override
    public void showProgress() {
        Intent intent = new Intent(getContext(), LoadingEquipmentInspectionActivity.class);
        launchIntentForResult(intent, 1);
    }
}
