/*
 * Fluent holder for one container row. Each setter returns this, so a conversion can chain the id,
 * name, code and status in one expression. The list adapter reads the status and code to choose
 * the row's visuals.
 */
package app.core;

public class ContainerInfo {

    private long id;
	private String name;
	private String code;
	private int status;

	public long getId() {
		return id;
	}
	public ContainerInfo setId(long id) {
		this.id = id;
		return this;
	}
	public String getName() {
		return name;
	}
	public ContainerInfo setName(String name) {
		this.name = name;
		return this;
	}
	public String getCode() {
		return code;
	}
	public ContainerInfo setCode(String code) {
		this.code = code;
		return this;
	}
	public int getStatus() {
		return status;
	}
	public ContainerInfo setStatus(int status) {
		this.status = status;
		return this;
	}
}
