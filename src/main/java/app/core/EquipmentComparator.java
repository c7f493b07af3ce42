/*
 * Orders loading equipment types ascending by getOrder for the presenter's sorted list.
 */
package app.core;

class EquipmentComparator implements Func2<LoadingEquipmentType, LoadingEquipmentType, Integer> {

    final LoadingEquipmentPresenter4 presenter;

    EquipmentComparator(LoadingEquipmentPresenter4 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer call(LoadingEquipmentType l, LoadingEquipmentType r) {
        // Example: orders 5 and 3 give 1, orders 3 and 5 give -1, and equal orders give 0 with no
        // further tiebreak.
        if (l.getOrder() > r.getOrder()) {
            return 1;
        } else if (l.getOrder() < r.getOrder()) {
            return -1;
        }
        return 0;
    }
}
