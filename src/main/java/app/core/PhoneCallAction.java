/*
 * Opens the dialer for an address's phone number through an ACTION_DIAL intent, and shows toasts
 * when the number is empty or no app can take the intent.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class triggers the phone dialing activity and navigates the user to it.
 */

public class PhoneCallAction {

    private static final Logger LOG = LoggerFactory.getLogger(PhoneCallAction.class);

    public void perform(final Address address, final Context context) {
        LOG.info("Action 'PHONE_CALL' performed.");

        final Intent phoneIntent = new Intent(Intent.ACTION_DIAL);

        final String phone = address.getPhone();

        // TextUtils.isEmpty treats both null and an empty string as no number.
        if (!TextUtils.isEmpty(phone)) {

            phoneIntent.setData(Uri.parse("tel:" + phone));
        }
        else {

            new ToastHelper().showToast(context, context.getString(R.string.action_phone_no_phone_number));
        }

        // resolveActivity returns null when no installed activity handles the intent, and checking
        // it first keeps startActivity from throwing ActivityNotFoundException.
        if (phoneIntent.resolveActivity(context.getPackageManager()) != null) {

            context.startActivity(phoneIntent);
        }
        else {

            new ToastHelper().showToast(context, context.getString(R.string.action_phone_no_package_found_to_start_phone));
        }
    }
}
