/*
 * Predicate for DefaultConfirmationProvider's stream that keeps only loading equipment types
 * marked confirmable.
 */
package app.core;

class ConfirmableFilter implements Func1 {
    final DefaultConfirmationProvider owner;

    ConfirmableFilter(DefaultConfirmationProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        // A value that is not a LoadingEquipmentType fails with ClassCastException.
        return isConfirmable((LoadingEquipmentType) value);
    }

    public Boolean isConfirmable(LoadingEquipmentType type) {
        return type.isConfirmable();
    }
}
