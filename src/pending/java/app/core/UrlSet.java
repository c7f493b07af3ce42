package app.core;

import java.io.Serializable;

import app.core.aTK;

/**
 * Mutable holder of up to three aTK values. Setters return this for chaining, and any field may
 * stay null.
 */
public class UrlSet implements Serializable {

	private aTK primaryUrl;
	private aTK secondaryUrl;
	private aTK tertiaryUrl;

	public UrlSet setTertiaryUrl(aTK tertiaryUrl) {
		this.tertiaryUrl = tertiaryUrl;
		return this;
	}

	public aTK getTertiaryUrl() {
		return tertiaryUrl;
	}

	public UrlSet setPrimaryUrl(aTK primaryUrl) {
		this.primaryUrl = primaryUrl;
		return this;
	}

	public aTK getPrimaryUrl() {
		return primaryUrl;
	}

	public UrlSet setSecondaryUrl(aTK secondaryUrl) {
		this.secondaryUrl = secondaryUrl;
		return this;
	}

	public aTK getSecondaryUrl() {
		return secondaryUrl;
	}

}
