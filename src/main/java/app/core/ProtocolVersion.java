/*
 * Immutable major.minor.patch version; the no-argument constructor gives 4.0.0, which is the
 * version used in default interface details.
 */
package app.core;

public class ProtocolVersion {

	private final int major;

	public int getMajor() {
		return major;
	}

	private final int minor;

	public int getMinor() {
		return minor;
	}

	private final int patch;

	public int getPatch() {
		return patch;
	}

	public ProtocolVersion() {
		major = 4;
		minor = 0;
		patch = 0;
	}

	public ProtocolVersion(int major, int minor, int patch) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}
}
