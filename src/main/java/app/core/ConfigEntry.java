/*
 * Mutable key/value pair whose setters return the same instance, so an entry can be built in one
 * chained expression.
 */
package app.core;

public class ConfigEntry {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public ConfigEntry setKey(String value) {
		this.key = value;
		return this;
	}

	public String getValue() {
		return value;
	}

	public ConfigEntry setValue(String value) {
		this.value = value;
		return this;
	}
}
