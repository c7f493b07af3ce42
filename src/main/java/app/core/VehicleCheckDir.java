/*
 * Keeps the shared vehiclecheck directory under the app's files dir; init must run first, or
 * getDir returns null.
 */
package app.core;

import android.content.Context;

import java.io.File;

public class VehicleCheckDir {
	private static File dir;

	public static void init(Context context) {
		File cacheDir = context.getFilesDir();
		dir = new File(cacheDir.getPath() + "/vehiclecheck");

		if(!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static File getDir() {
		return dir;
	}
}
