/*
 * Copies an address's coordinates, postal code, street, city and zip into a Place, and asks
 * NavigationRouter for an intent. It then starts that intent, or shows a toast when no intent
 * comes back.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class builds a navigation intent with the {@link NavigationRouter} for an address and starts it.
 */

public class NavigateAction {

    private static final Logger LOG = LoggerFactory.getLogger(NavigateAction.class);

   public void execute(final Address address, final Context context) {

        LOG.info("Action 'NAVIGATE' performed.");

        final Place place = new Place();

        place.context = context;
        place.latitude = address.getLatitude();
        place.longitude = address.getLongitude();
        // The place's name is the postal code, as Address.getName returns it, and the zip is the
        // zone, read through getZipCode.
        place.name = address.getPostalCode();
        place.address = address.getStreet();
        place.city = address.getCity();
        place.zip = address.getZipCode();

        final Intent navigationin = new NavigationRouter().buildNavigationIntent(place);

        // A null intent leads to the no-app toast instead of startActivity.
        if (navigationin != null) {

            context.startActivity(navigationin);
        }
        else {

            new ToastHelper().showToast(context, context.getString(R.string.action_navigate_hint_no_app_found));
        }
    }
}
