/*
 * Stamps scope, multiSelect and itemType extras onto each loaded hint task and returns the same
 * task.
 */
package app.core;

class ScopeConfigurer implements Func1 {

    final LoadOrdersCallable loader;

    ScopeConfigurer(LoadOrdersCallable loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object o) {
        return configureArguments((HintTask) o);
    }

    public HintTask configureArguments(HintTask item) {
        item.getExtras().putInt("scope", 2);
        // multiSelect is true only when the repository holds more than one task id: 3 ids give
        // true, and 1 gives false.
        item.getExtras().putBoolean("multiSelect", loader.repository.taskIds.length > 1);
        item.getExtras().putInt("itemType", 2);
        return item;
    }

}
