/*
 * Contract for server settings: service paths, retry limit and policy, priority, and environments
 * and config entries that can be looked up by id or key.
 */
package app.core;

import java.util.List;

public interface ServerConfig {
	String getLoginPath();

	List<ConfigEntry> getEntries();

	String getDownloadPath();

	String getPushPath();

	String getSyncPath();

	String getPairingPath();

	int getMaxAttempts();

	int getPriority();

	List<ServerEnvironment> getEnvironments();

	UrlSet getRetryPolicy();

	ServerEnvironment findEnvironment(String id);

	ConfigEntry findEntry(String key);
}
