package app.core;

/**
 * Supplies a ConfirmationProvider, which emits confirmation Slot values.
 */
public interface ConfirmationSource {


    interface ConfirmationProvider {

        Observable<Slot> confirmations();
    }


    ConfirmationProvider provider();

}
