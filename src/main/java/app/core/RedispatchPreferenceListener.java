/*
 * Handles clicks on the masterdata settings entry. It opens the request screen only when the
 * session user's isVerified() is false and communication is connected. Otherwise it shows the
 * matching hint toast.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

class RedispatchPreferenceListener implements Preference.OnPreferenceClickListener {
    final RedispatchActionProvider owner;
    final Context context;

    RedispatchPreferenceListener(RedispatchActionProvider owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final UserProfile user = SessionManager.Instance.getSessionSnapshot();
        if (user.isVerified()) {
            new ToastHelper().showToast(context, context.getString(R.string.training_mode_active));
        } else if (!CommunicationManager.INSTANCE.isConnected()) {
            new ToastHelper().showToast(context, context.getString(R.string.redispatch_support_function_masterdata_request_hint_no_communication));
        } else {
            context.startActivity(new Intent(context, RedispatchMasterdataActivity.class));
        }
        // Returning true marks the click as handled, so the preference's own intent is not
        // started; the screen opens only through the branch above.
        return true;
    }
}
