/*
 * Mutable holder for one inspection entry: an id, a time, a name, a string value and a flag,
 * filled by the constructor or the setters.
 */
package app.core;

public class ChecklistInspection implements Cloneable
{
	private Long id;
	/**
	 * Primitive long, so an instance made with the no-argument constructor has time 0, while the
	 * boxed id and flag start as null.
	 */
	private long time;
	private String name;
	private String value;
	private Boolean flag;
	
	public ChecklistInspection() {
		super();
	}

	public ChecklistInspection(Long id, long time, String name, String value,
			Boolean flag) {
		super();
		this.id = id;
		this.time = time;
		this.name = name;
		this.value = value;
		this.flag = flag;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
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

	public Boolean getFlag() {
		return flag;
	}

	public void setFlag(Boolean flag) {
		this.flag = flag;
	}

}
