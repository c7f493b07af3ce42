/*
 * Runnable that shows one message as a toast through ToastHelper using the stored context.
 * LicenseActivity posts it to the UI thread.
 */
package app.core;

import android.content.Context;

class MessageRunnable implements Runnable {
    final LicenseActivity activity;
    final Context context;
    final String message;

    MessageRunnable(LicenseActivity activity, Context context, String message) {
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        new ToastHelper().showToast(context, message);
    }
}
