/*
 * Error-code exception for inspections that hands only its code to the parent.
 */
package app.core;

public class InspectionException extends ErrorCodeException {

	public InspectionException(int code) {
		super(code);
	}
}
