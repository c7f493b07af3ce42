/*
 * Mutable data holder for one photo record, built either empty or with every field at once and
 * changed through plain getters and setters. Cloneable allows Object.clone to make a shallow field
 * copy.
 */
package app.core;

public class YardInventoryPhoto implements Cloneable {

	private Long key;
	/**
	 * Primitive, so it reads 0 until set, unlike the nullable key.
	 */
	private long timestamp;
	private String name;
	private String value;

	public YardInventoryPhoto() {
	}

	public YardInventoryPhoto(Long key, long timestamp, String name, String value) {
		this.key = key;
		this.timestamp = timestamp;
		this.name = name;
		this.value = value;
	}

	public Long getKey() {
		return key;
	}

	public void setKey(Long key) {
		this.key = key;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
