/*
 * Asks the package manager whether either of two navigation packages is installed, and records the
 * outcome of the most recent check in a static field. isCoPilotAvailable tries the standard
 * package first and skips the enterprise check when that one is found. The static enabled switch
 * turns off both checks.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public class CoPilotDetector
{
	public static boolean enabled = true;
	/**
	 * Written on every check, so after isCoPilotAvailable it holds the first package found, or an
	 * empty string if neither was found.
	 */
	public static String installedPackage;

	public static boolean isPackageInstalled( Context context, String packagename )
	{
		try
		{
			context.getPackageManager().getPackageInfo( packagename, PackageManager.GET_ACTIVITIES );
			CoPilotDetector.installedPackage = packagename;
			return true;
		}
		catch ( PackageManager.NameNotFoundException e )
		{
			CoPilotDetector.installedPackage = "";
			return false;
		}
	}

	public static boolean isCoPilotEnterpriseInstalled( Context context )
	{
		return isPackageInstalled( context, "com.alk.copilot.generic_enterprise" );
	}

	public static boolean isCoPilotInstalled( Context context )
	{
		return isPackageInstalled( context,"com.alk.copilot" );
	}

	public static boolean isCoPilotAvailable( Context context )
	{
		if ( enabled == true )
		{
			return ( isCoPilotInstalled( context ) || isCoPilotEnterpriseInstalled( context ) );
		}
		else
		{
			// Nothing is checked on this path, so installedPackage keeps whatever an earlier call
			// left in it.
			return false;
		}
	}

	public static String getInstalledPackage()
	{
		return installedPackage;
	}
}
