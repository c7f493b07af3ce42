/*
 * Declares a storage contract for code lookup by name, config, a directory, opening inspections
 * and a cache.
 */
package app.core;

import java.io.File;

public interface AppStorage {

	int getCode(final String name);

	StatusIconProvider getConfig();

	File getDir();

	Inspection open2(final CheckParams params);

	DriverNameSource getCache();
}
