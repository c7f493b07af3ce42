/*
 * Mutable server environment with an id, title, enabled flag and endpoints; setters return this,
 * so one can be built in a single chain. DefaultServerConfig searches added environments by title,
 * so the id plays no part in that search.
 */
package app.core;

public class ServerEnvironment {
	private String id;
	private boolean enabled;
	private String title;
	private NetworkEndpoints endpoints;

	public String getTitle() {
		return title;
	}

	public ServerEnvironment setTitle(String value) {
		this.title = value;
		return this;
	}

	public NetworkEndpoints getEndpoints() {
		return endpoints;
	}

	public ServerEnvironment setEndpoints(NetworkEndpoints value) {
		this.endpoints = value;
		return this;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public ServerEnvironment setEnabled(boolean value) {
		this.enabled = value;
		return this;
	}

	public String getId() {
		return id;
	}

	public ServerEnvironment setId(String value) {
		this.id = value;
		return this;
	}
}
