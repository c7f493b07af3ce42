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
}
