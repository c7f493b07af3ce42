/*
 * Carries an error message from the scanner service, with the Scanner as the event source.
 */
package app.core;

import java.util.EventObject;

public final class ScannerEvent
extends EventObject {
	private String message;


	ScannerEvent(Scanner parent, String msg) {
		super(parent);
		this.message = msg;
	}

}
