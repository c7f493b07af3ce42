package app.core;

/**
 * Report screen actions added on top of navigation.
 */
interface ReportScreen extends NavigationPresenter {
    void loadInitial();

    void reload();

    void incrementCount();

    void decrementCount();

    void incrementIndex();

    void decrementIndex();

    // The pickup screen's names (LoadingPickupActivity and its count buttons OkAddListener,
    // OkRemoveListener, DamagedAddListener, DamagedRemoveListener): the command saves the counts,
    // back drops them; the ok pieces are the count, the damaged pieces the index.

    default void onCommand() {
        loadInitial();
    }

    default void onBack() {
        reload();
    }

    default void addOk() {
        incrementCount();
    }

    default void removeOk() {
        decrementCount();
    }

    default void addDamaged() {
        incrementIndex();
    }

    default void removeDamaged() {
        decrementIndex();
    }
}
