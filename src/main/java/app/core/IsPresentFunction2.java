/*
 * Filter predicate for ListChildrenTask that keeps only non-null journeys, so ids with no journey
 * drop out before the empty-result check.
 */
package app.core;

class IsPresentFunction2 implements Func1 {

    final ListChildrenTask owner;

    IsPresentFunction2(ListChildrenTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return isPresent((Journey) param);
    }

    public Boolean isPresent(Journey entity) {
        return entity != null;
    }
}
