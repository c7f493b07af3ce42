/*
 * String-typed value filter: test casts its argument to String and hands it to matches, and
 * setValue returns this for chaining.
 */
package app.core;

public class StringMatcher implements ValueFilter {

	private String value;

	public boolean matches(String model) {
		return false;
	}

	@Override
	public boolean test(Object object) {
		return matches((String) object);
	}

	public String getValue() {
		return value;
	}

	public StringMatcher setValue(String value) {
		this.value = value;
		return this;
	}
}
