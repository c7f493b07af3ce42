/*
 * Result listener that ignores both the result code and the data.
 */
package app.core;

import android.os.Bundle;

class NoOpResultCallback implements ResultListener {
    final StandardSettingsActivity.StandardSettingsFragment.DataSyncClickListener owner;

    NoOpResultCallback(StandardSettingsActivity.StandardSettingsFragment.DataSyncClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int resultCode, final Bundle resultData) {
    }
}
