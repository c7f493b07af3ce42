/*
 * Tags every hint task emitted by PackageItemsCallable with a scope, an item type and a
 * multi-select flag, returning the same task object.
 */
package app.core;

class ItemScopeMapper implements Func1 {
    final PackageItemsCallable owner;

    ItemScopeMapper(PackageItemsCallable owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        return applyScope((HintTask) o);
    }

    public HintTask applyScope( HintTask action) {
        action.getExtras().putInt("scope", 2);
        // multiSelect is true only when there is more than one id: three ids give true, one id
        // gives false.
        action.getExtras().putBoolean("multiSelect", owner.provider.ids.length > 1);
        action.getExtras().putInt("itemType", 1);
        return action;
    }
}
