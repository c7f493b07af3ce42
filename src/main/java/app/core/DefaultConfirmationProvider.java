/*
 * Builds the confirmation slots: it takes all equipment types, keeps the confirmable ones, turns
 * them into slots and sorts them by position.
 */
package app.core;

public class DefaultConfirmationProvider implements ConfirmationSource.ConfirmationProvider{


    @Override
    public Observable<Slot> confirmations() {
        // Needs DataProviderLocator to have had setRepository called first, or this throws
        // NullPointerException.
        final Observable<LoadingEquipmentType> equipment = DataProviderLocator.Instance.repository().loadingEquipment().types(null);
        return equipment.filter(new ConfirmableFilter(this)).map(new LoadingEquipmentMapper(this)).sorted(new ConfirmationComparator(this));
    }
}
