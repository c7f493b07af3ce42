/*
 * Mutable navigation target passed to IntentFactory. The coordinates are boxed, so null means
 * unknown, and the intent builders fall back to the address fields if either one is null. The
 * context is used for package detection and is left out of toString.
 */
package app.core;

import android.content.Context;

public class Place {

	public Context context;
	public String name;
	public String address;
	public String city;
	public String zip;
	public Double longitude;
	public Double latitude;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName()).append(" {");
		sb.append("name=").append(name).append(", ");
		sb.append("address=").append(address).append(", ");
		sb.append("zip=").append(zip).append(", ");
		sb.append("city=").append(city).append(", ");
		sb.append("latitude=").append(latitude).append(", ");
		sb.append("longitude=").append(longitude).append("}");
		return sb.toString();
	}
}
