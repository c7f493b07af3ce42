/*
 * Holds a name, label, tag and three URL maps (push, sync and command) keyed by MediumType, built
 * through the nested Builder. Each add call groups URLs per medium in insertion order, creating
 * the map on the first add and a key's list on its first URL. build hands the builder's maps to
 * the new object without copying them, so later adds on the same builder change instances already
 * built.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetworkEndpoints {
	private final String name;
	/**
	 * Null when no push URL was ever added; the sync and command maps follow the same rule.
	 */
	private final Map<MediumType, List<String>> pushUrls;
	private final String label;
	private final Map<MediumType, List<String>> syncUrls;
	private final String tag;
	private final Map<MediumType, List<String>> commandUrls;

	private NetworkEndpoints(Builder builder) {
		this.name = builder.name;
		this.pushUrls = builder.pushUrls;
		this.label = builder.label;
		this.syncUrls = builder.syncUrls;
		this.tag = builder.tag;
		this.commandUrls = builder.commandUrls;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live map, so callers can change this instance's URLs.
	 */
	public Map<MediumType, List<String>> getPushUrls() {
		return pushUrls;
	}

	public String getLabel() {
		return label;
	}

	public Map<MediumType, List<String>> getSyncUrls() {
		return syncUrls;
	}

	public String getTag() {
		return tag;
	}

	public Map<MediumType, List<String>> getCommandUrls() {
		return commandUrls;
	}

	public static final class Builder {
		private String name;
		private Map<MediumType, List<String>> pushUrls;
		private String label;
		private Map<MediumType, List<String>> syncUrls;
		private String tag;
		private Map<MediumType, List<String>> commandUrls;

		public final Builder setName(String value) {
			this.name = value;
			return this;
		}

		/**
		 * Example: adding u1 for ANY, u2 for WLAN, then u3 for ANY yields {ANY=[u1, u3],
		 * WLAN=[u2]}; the LinkedHashMap keeps keys in first-added order, and duplicate URLs are
		 * kept.
		 */
		public final Builder addPushUrl(MediumType key, String value) {
			if (pushUrls == null) {
				pushUrls = new LinkedHashMap<MediumType, List<String>>();
			}
			// Each key gets its list only once, so later URLs for that medium append to it.
			if (!pushUrls.containsKey(key)) {
				pushUrls.put(key, new ArrayList<String>());
			}
			pushUrls.get(key).add(value);
			return this;
		}

		public final Builder setLabel(String value) {
			this.label = value;
			return this;
		}

		/**
		 * Same grouping rules as addPushUrl, applied to the sync map.
		 */
		public final Builder addSyncUrl(MediumType key, String value) {
			if (syncUrls == null) {
				syncUrls = new LinkedHashMap<MediumType, List<String>>();
			}
			if (!syncUrls.containsKey(key)) {
				syncUrls.put(key, new ArrayList<String>());
			}
			syncUrls.get(key).add(value);
			return this;
		}

		public final Builder setTag(String value) {
			this.tag = value;
			return this;
		}

		/**
		 * Same grouping rules as addPushUrl, applied to the command map.
		 */
		public final Builder addCommandUrl(MediumType key, String value) {
			if (commandUrls == null) {
				commandUrls = new LinkedHashMap<MediumType, List<String>>();
			}
			if (!commandUrls.containsKey(key)) {
				commandUrls.put(key, new ArrayList<String>());
			}
			commandUrls.get(key).add(value);
			return this;
		}

		/**
		 * May be called more than once; every result shares the builder's maps.
		 */
		public final NetworkEndpoints build() {
			return new NetworkEndpoints(this);
		}
	}
}
