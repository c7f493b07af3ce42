/*
 * Keeps a route for AvisPoller.poll only while its wrapped item is not completed, so finished
 * routes never reach the AVIS check.
 */
package app.core;

class ActiveRouteFilter implements Func1<ItemInfo, Boolean> {

    final AvisPoller presenter;

    ActiveRouteFilter(AvisPoller presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(ItemInfo info) {
        return isActive(info);
    }

    public Boolean isActive(ItemInfo info) {
        return !info.getItem().isCompleted();
    }

}
