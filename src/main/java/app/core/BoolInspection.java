/*
 * Holds a boolean inspection value that may also be unset, with a flag that is true only when a
 * string was parsed; getKey turns the value back into "1", "0" or null.
 */
package app.core;

public class BoolInspection implements ValueHolder {

	/**
	 * Null means unset or unparseable, and getKey then returns null.
	 */
	private Boolean value;
	private boolean flag;

	@Override
	public Object getValue() {
		return getValue3();
	}

	@Override
	public String getKey() {
		if (value != null) {
			return value ? "1" : "0";
		}
		return null;
	}

	public BoolInspection() {
		setFlag(false);
		setValue(null);
	}

	/**
	 * Accepts "1" or "true" in any case as true, and "0" or "false" as false; any other, empty or
	 * null input leaves flag false and value null. Example: "TRUE" gives flag true, value true and
	 * key "1".
	 */
	public BoolInspection(String boolVal) {
		this();
		if (!StringUtils.isEmpty(boolVal)) {
			if ("1".equals(boolVal) || boolVal.equalsIgnoreCase("true")) {
				setFlag(true);
				setValue(true);
			}
			if ("0".equals(boolVal) || boolVal.equalsIgnoreCase("false")) {
				setFlag(true);
				setValue(false);
			}
		}
	}

	public Boolean getValue3() {
		return this.value;
	}

	public BoolInspection setValue(Boolean value) {
		this.value = value;
		return this;
	}

	@Override
	public Boolean getFlag() {
		return flag;
	}

	public BoolInspection setFlag(boolean flag) {
		this.flag = flag;
		return this;
	}
}
