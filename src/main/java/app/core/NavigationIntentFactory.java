/*
 * Builds an ACTION_VIEW intent for a Place. It prefers CoPilot, checked through CoPilotDetector
 * and its enabled switch, over Google Maps, and returns null when neither is available. Both
 * intent builders use coordinates when latitude and longitude are both set, and otherwise use the
 * address fields.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NavigationIntentFactory implements IntentFactory
{
	private final static Logger logger = LoggerFactory.getLogger( NavigationIntentFactory.class );

	@Override
	public Intent buildIntent( Place place )
	{
		logger.debug( "Start building navigation intent, request=" + place );

		Intent scheduledIntent;
		// Detection runs on every call using the place's context, so a Place must carry a non-null
		// context.
		int appToUse = detectNavigationApp( place.context );
		// 1: Google Maps, 2: CoPilot, anything else: no navigation app
		switch ( appToUse )
		{
		case 1:
			scheduledIntent = buildGeoIntent( place );
			break;
		case 2:
			scheduledIntent = buildCoPilotIntent( place );
			break;
		default:
			// Returning here skips the Result log line.
			return null;
		}

		logger.debug( "Result=" + scheduledIntent );
		return scheduledIntent;
	}

	private Intent buildCoPilotIntent( Place place )
	{
		Intent schedule;
		schedule = new Intent( Intent.ACTION_VIEW );

		if ( place.longitude != null &&  place.latitude != null )
		{
			schedule.setData( Uri.parse( "copilotv9://" + "mydestination?" + "type=LOCATION&" + "action=GOTO&" +
				            "lat=" + place.latitude + "&" + "long=" + place.longitude ) );
		}
		else
		{
			schedule.setData( Uri.parse( "copilotv9://" + "mydestination?" + "type=LOCATION&" + "action=GOTO&" +
				            "name=" + place.name + "&" +
			                 "address=" + place.address + "&" + "city=" + place.city + "&" + "zip=" +
				            place.zip ) );
		}
		return schedule;
	}

	private Intent buildGeoIntent( Place place )
	{
		Intent schedule;
		schedule = new Intent( Intent.ACTION_VIEW );

		if ( place.longitude != null &&  place.latitude != null )
		{
			String encodedLabel = Uri.encode( place.name );
			// Locale.US keeps dots as decimal separators, and %f writes six decimals (52.5 becomes
			// 52.500000). The name is encoded so spaces or parentheses can't break the label part.
			schedule.setData( Uri.parse( String.format(
				            Locale.US, "geo:0,0?q=%f,%f(%s)",
				            place.latitude, place.longitude, encodedLabel ) ) );
		}
		else
		{
			// Address, zip and city are joined with commas and encoded as a single query value.
			schedule.setData( Uri.parse( "geo:0,0?q=" + Uri.encode( place.address + "," + place.zip + "," + place.city ) ));
		}
		return schedule;
	}

	/**
	 * Returns the codes buildIntent switches on: 2 for CoPilot, 1 for Google Maps, 0 for none.
	 * CoPilot is checked first.
	 */
	private int detectNavigationApp( Context context )
	{
		logger.debug( "Check available navigation app." );

		int appToUse;
		if ( CoPilotDetector.isCoPilotAvailable( context ) )
		{
			logger.debug( "Using CoPilot." );
			appToUse = 2;
		}
		else if ( isGoogleMapsInstalled( context ) )
		{
			logger.debug( "Using GoogleMaps." );
			appToUse = 1;
		}
		else
		{
			logger.debug( "No navigation app available." );
			appToUse = 0;
		}
		return appToUse;
	}

	private boolean isGoogleMapsInstalled( Context context )
	{
		try
		{
			context.getPackageManager().getPackageInfo( "com.google.android.apps.maps", PackageManager.GET_ACTIVITIES );
		}
		catch( PackageManager.NameNotFoundException e )
		{
			// NameNotFoundException is how the package manager reports that the package is not
			// installed.
			return false;
		}

		return true;
	}
}
