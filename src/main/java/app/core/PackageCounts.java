package app.core;

/**
 * What the signer screen reads about the orders being signed for: their header data, the signer
 * names known for them, where the chosen signer is saved, and the limits of the name and
 * identification fields. OrderPlanner implements it under its own names; the signer presenter
 * reads it under the second set of names below.
 */
public interface PackageCounts {
    Observable<TextValue> loadTexts();

    Observable<OrderSummaryBundle> loadDetails();

    DocumentWriter createWriter();

    int getMaxItems();

    int getBatchSize();

    int getPendingCount();

    int getPriority();

    boolean hasPending();

    default Observable<OrderSummaryBundle> loadInfo() {
        return loadDetails();
    }

    default Observable<TextValue> loadSigners() {
        return loadTexts();
    }

    default DocumentWriter getSignerStore() {
        return createWriter();
    }

    /** Above zero the identification field shows; it is then the field's minimum length. */
    default int getType() {
        return getPendingCount();
    }

    /** The identification field's maximum length. */
    default int getMinLength() {
        return getBatchSize();
    }

    /** The name field's minimum length. */
    default int getCount() {
        return getPriority();
    }

    /** The name field's maximum length, the title included. */
    default int getMaxLength() {
        return getMaxItems();
    }

    default boolean isIdentificationRequired() {
        return hasPending();
    }
}
