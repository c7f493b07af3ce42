package app.core;

public class ChecklistTaskEntity implements Cloneable
{
	private Long id;
	private long time;
	private String name;
	private Integer count;
	private String message;
	
	public ChecklistTaskEntity() {
		super();
	}

	public ChecklistTaskEntity(Long id, long time, String name, Integer count,
			String message) {
		super();
		this.id = id;
		this.time = time;
		this.name = name;
		this.count = count;
		this.message = message;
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

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
