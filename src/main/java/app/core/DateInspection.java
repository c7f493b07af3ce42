/*
 * Holds an optional date inspection value and a flag; getKey renders the date through the default
 * formatter when one exists.
 */
package app.core;

public class DateInspection implements ValueHolder {

	private DateValue date;
	private boolean flag;

	@Override
	public Object getValue() {
		return getDate();
	}

	@Override
	public String getKey() {
		// Falls back to the date's toString when there is no default formatter, and returns null
		// when no date is set.
		if (date != null) {
			final DateFormatter df = TextViewFormatter.getDefaultFormat();
			if (df != null) {
				return df.format(date);
			}
			return date.toString();
		}
		return null;
	}

	public DateInspection() {
		setFlag(false);
		setDate(null);
	}

	public DateValue getDate() {
		return this.date;
	}

	public DateInspection setDate(DateValue date) {
		this.date = date;
		return this;
	}

	public DateInspection setFlag(boolean flag) {
		this.flag = flag;
		return this;
	}

	@Override
	public Boolean getFlag() {
		return flag;
	}
}
