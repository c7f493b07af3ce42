package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the Intent of each app screen. MainNavigator hands every call on to the one that
 * setDelegate gave it.
 */
public interface ScreenIntentFactory {
    Intent registration(Context context);

    Intent registrationRetry(Context context);

    Intent appModeSelection(Context context);

    Intent standardSettings(Context context);

    Intent dashboard(Context context);

    Intent login(Context context);

    Intent empty(Context context);

    Intent logout(Context context);

    Intent messages(Context context);

    Intent routePreview(Context context);

    Intent stopPreview(Context context);

    Intent stopProcess(Context context);

    Intent stopDetail(Context context);

    Intent detailDialog(Context context);

    Intent terminal(Context context);

    Intent containerDetail(Context context);

    Intent itemsDialog(Context context);

    Intent secondDetailDialog(Context context);

    Intent swapBodyOverview(Context context);

    Intent selectOrder(Context context);

    Intent report(Context context);
}
