/*
 * Contract between an activity and its helpers: launching intents, with or without a request code,
 * showing messages, toggling a busy state, hiding the keyboard, finishing and refreshing.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public interface ActivityHost {

    void launchIntent(Intent intent);

    void launchIntentForResult(Intent intent, int requestCode);

    void showMessage(boolean isError, String message);

    Context getContext();

    void dismissKeyboard();

    void setBusy(boolean isBusy);

    void finishActivity();

    void refresh();
}
