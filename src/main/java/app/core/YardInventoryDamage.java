/*
 * Mutable data holder for one record, built either empty or with every field at once and changed
 * through plain getters and setters. Cloneable allows Object.clone to make a shallow field copy.
 */
package app.core;

public class YardInventoryDamage implements Cloneable {

	private Long key;
	/**
	 * Primitive, so it reads 0 until set, whereas key, count, limit and label read null.
	 */
	private long value;
	private Integer count;
	private Integer limit;
	private String label;

	public YardInventoryDamage() {
	}

	public YardInventoryDamage(Long key, long value, Integer count, Integer limit, String label) {
		this.key = key;
		this.value = value;
		this.count = count;
		this.limit = limit;
		this.label = label;
	}

	public Long getKey() {
		return key;
	}

	public void setKey(Long key) {
		this.key = key;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
