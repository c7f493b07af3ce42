package app.core;

/**
 * Report screen actions added on top of navigation.
 */
interface ReportScreen extends NavigationPresenter {
    void load();

    void refresh();



    void export();

    void clear();

    void print();

    void share();

    // The pickup screen's count buttons (OkAddListener, OkRemoveListener, DamagedAddListener,
    // DamagedRemoveListener): one more or one less good and damaged piece.

    void addOk();

    void removeOk();

    void addDamaged();

    void removeDamaged();
}
