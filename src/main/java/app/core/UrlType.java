/*
 * Categories of service URL, each with a fixed numeric code from 1 to 6.
 */
package app.core;

public enum UrlType {

	CPUSH(1),
	CSYNC(2),
	SWDOWNLOAD(3),
	AUTH(4),
	PAIRING(5),
	CMDUPDATE(6);

	private final int code;

	UrlType(int code) {
		this.code = code;
	}

}
