/*
 * Mutable holder describing a report file: id, name, title and description, a count and a limit,
 * and a priority, set through the seven-argument constructor or the setters.
 */
package app.core;

public class ReportFile
{
	private Long id;
	private String name;
	private String title;
	/**
	 * count and limit are boxed Integers and can be null when unset; nothing in this class
	 * compares count with limit.
	 */
	private Integer count;
	private Integer limit;
	private String description;
	/**
	 * Primitive int, so an instance from the no-argument constructor has priority 0 rather than
	 * null.
	 */
	private int priority;
	
	public ReportFile() {
		super();
	}

	public ReportFile(Long id, String name, String title, Integer count,
			Integer limit, String description, int priority) {
		super();
		this.id = id;
		this.name = name;
		this.title = title;
		this.count = count;
		this.limit = limit;
		this.description = description;
		this.priority = priority;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
	
}
