/*
 * Mutable name/value entry with an id and a long timestamp that can duplicate itself: clone() and
 * copy() both return a shallow field-by-field copy.
 */
package app.core;

public class ReportEntry implements Cloneable
{

	private Long id;
	private String name;
	private String value;
	private long timestamp;

    @Override
    public Object clone() {
        // Delegates to copy(), so both routes give the same shallow copy.
        return copy();
    }
	
	public ReportEntry() {
		super();
	}

	public ReportEntry(Long id, String name, String value, long timestamp) {
		super();
		this.id = id;
		this.name = name;
		this.value = value;
		this.timestamp = timestamp;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

    /**
     * shallow copy current instance
     * 
     * @return instance of ReportEntry
     */
    public ReportEntry copy() {
        ReportEntry entry = null;
		try {
			// Object.clone copies each field as is, so the copy refers to the same Long and String
			// objects as the original.
			entry = (ReportEntry) super.clone();
		} catch (CloneNotSupportedException e) {
		}
        // Would stay null only if clone threw, which cannot happen here because the class
        // implements Cloneable.
        return entry;
    }
}
