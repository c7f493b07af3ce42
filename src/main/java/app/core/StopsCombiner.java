/*
 * Combiner that sets the latest stop item as a page's target and returns whatever setTarget
 * returns.
 */
package app.core;

import app.core.Func2;

class StopsCombiner implements Func2<IconLabelItem, NavigationItem, NavigationItem> {
    final StopsLoaderMapper parent;

    StopsCombiner(StopsLoaderMapper parent) {
        this.parent = parent;
    }

    @Override
    public NavigationItem call(IconLabelItem stop, NavigationItem page) {
        return page.setTarget(stop);
    }

}
