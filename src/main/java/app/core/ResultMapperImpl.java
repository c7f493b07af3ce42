/*
 * Rx mapping step for ListOption values: an option with sort order 0 whose label, looked up in the
 * owner's preferences with the strict flag, yields status code 5 is changed to sort order 2, and
 * the same object is returned.
 */
package app.core;

class ResultMapperImpl implements Func1 {
    final InventoryPresenter owner;
    final boolean strict;

    ResultMapperImpl(final InventoryPresenter owner, final boolean strict) {
        this.owner = owner;
        this.strict = strict;
    }

    @Override
    public Object call(final Object obj) {
        return this.applyStatusFix((ListOption) obj);
    }


    public ListOption applyStatusFix(ListOption option) {
        if (option.getSortOrder() == 0) {
            if (this.owner.preferences.lookupStatus(option.getLabel(), strict).getCode() == 5) {
                option.setSortOrder(2);
            }
        }
        return option;
    }
}
