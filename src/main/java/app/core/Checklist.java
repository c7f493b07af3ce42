/*
 * Plain mutable holder for a checklist record, with an id, type, name, size and path, filled
 * either all at once through the five-argument constructor or one field at a time through the
 * setters.
 */
package app.core;

public class Checklist implements Cloneable
{

	private Long id;
	private String type;
	private String name;
	private Long size;
	private String path;
	
	public Checklist() {
		super();
	}

	/**
	 * The argument order is id, name, size, path, type, which differs from the field order, so
	 * type is passed last.
	 */
	public Checklist(Long id, String name, Long size, String path, String type) {
		super();
		this.id = id;
		this.name = name;
		this.size = size;
		this.path = path;
		this.type = type;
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

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
