package app.core;

import java.util.EventObject;

/**
 * Trigger event from the scanner service: state is true while the trigger is pressed.
 */
public final class BarcodeEvent extends EventObject {
    public boolean state;

    BarcodeEvent(Scanner parent, boolean state) {
        super(parent);
        this.state = state;
    }
}
