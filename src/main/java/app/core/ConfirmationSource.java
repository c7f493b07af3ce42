package app.core;

/**
 * Supplies a ConfirmationProvider, which emits confirmation Slot values.
 */
public interface ConfirmationSource {


    interface ConfirmationProvider {

        Observable<Slot> confirmations();

        /** The item submitter's name for confirmations. */
        default Observable<Slot> fetch() {
            return confirmations();
        }
    }


    ConfirmationProvider provider();

    /** The item submitter's name for provider. */
    default ConfirmationProvider getFetcher() {
        return provider();
    }

}
