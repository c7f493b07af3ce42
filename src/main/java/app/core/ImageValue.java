/*
 * Extends a string value holder with a path, image data and a label.
 */
package app.core;

public interface ImageValue extends ValueHolder<String> {

	String getPath();

	DateTime getImageData();

	String getLabel();
}
