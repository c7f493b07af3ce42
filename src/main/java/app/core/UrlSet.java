package app.core;

import java.io.Serializable;


/**
 * Mutable holder of up to three Duration values. Setters return this for chaining, and any field may
 * stay null.
 */
public class UrlSet implements Serializable {

	private Duration primaryUrl;
	private Duration secondaryUrl;
	private Duration tertiaryUrl;

	public UrlSet setTertiaryUrl(Duration tertiaryUrl) {
		this.tertiaryUrl = tertiaryUrl;
		return this;
	}

	public Duration getTertiaryUrl() {
		return tertiaryUrl;
	}

	public UrlSet setPrimaryUrl(Duration primaryUrl) {
		this.primaryUrl = primaryUrl;
		return this;
	}

	public Duration getPrimaryUrl() {
		return primaryUrl;
	}

	public UrlSet setSecondaryUrl(Duration secondaryUrl) {
		this.secondaryUrl = secondaryUrl;
		return this;
	}

	public Duration getSecondaryUrl() {
		return secondaryUrl;
	}

}
