/*
 * Filter function that yields Boolean true for any non-null OptionalRecord and false for null.
 */
package app.core;

import app.core.Func1;

class NonNullPredicate implements Func1 {
    final ListChildrenTask root;

    NonNullPredicate(ListChildrenTask root) {
        this.root = root;
    }

    @Override
    public Object call(Object i) {
        return isPresent((OptionalRecord) i);
    }

    public Boolean isPresent(OptionalRecord i) {
        return i != null;
    }
}
