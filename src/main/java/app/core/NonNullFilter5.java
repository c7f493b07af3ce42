/*
 * Filter predicate that keeps only non-null NavigationItem values; StopsLoaderMapper uses it on
 * the page list.
 */
package app.core;

import app.core.Func1;

class NonNullFilter5 implements Func1<NavigationItem, Boolean> {
    final StopsLoaderMapper parent;

    NonNullFilter5(StopsLoaderMapper parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(NavigationItem pageItem) {
        return pageItem != null;
    }

}
