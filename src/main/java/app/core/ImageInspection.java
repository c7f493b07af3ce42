/*
 * Image inspection value built with chained setters. The value field serves as key, value and
 * label, the note is exposed as the path, valid as the flag and data as the image data.
 */
package app.core;

public class ImageInspection implements ImageValue {

	private String value;
	private boolean valid;
	private String note;
	private DateTime data;

	@Override
	public String getValue() {
		return getValue2();
	}

	@Override
	public String getKey() {
		return value;
	}

	public String getValue2() {
		return this.value;
	}

	public ImageInspection setValid(boolean valid) {
		this.valid = valid;
		return this;
	}

	/**
	 * The path comes from the note field, and setNote is the only setter for it.
	 */
	@Override
	public String getPath() {
		return this.note;
	}

	public ImageInspection setNote(String note) {
		this.note = note;
		return this;
	}

	public ImageInspection setValue(String value) {
		this.value = value;
		return this;
	}

	@Override
	public DateTime getImageData() {
		return this.data;
	}

	public ImageInspection setData(DateTime data) {
		this.data = data;
		return this;
	}

	@Override
	public Boolean getFlag() {
		return valid;
	}

	@Override
	public String getLabel() {
		return this.value;
	}
}
