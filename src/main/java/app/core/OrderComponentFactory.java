/*
 * Assembles the hint components and builds a new object on every getter call. Only the task source
 * receives the store, data provider and settings given here; the others are fixed empty or default
 * builders.
 */
package app.core;

public class OrderComponentFactory implements HintComponent {

    protected final DataStore2 dataStore;

    protected final DataProvider dataProvider;

    protected final ServiceApi settings;

    public OrderComponentFactory(DataStore2 dataStore, DataProvider dataProvider, ServiceApi settings) {
        this.dataStore = dataStore;
        this.dataProvider = dataProvider;
        this.settings = settings;
    }

    @Override
    public TaskHintProvider getHintProvider() {
        return new TaskHintBuilder();
    }

    @Override
    public OrderHintSource getTaskSource() {
        return new OrderChecks(dataStore, dataProvider, settings);
    }

    @Override
    public HintSource getHintSource() {
        return new EmptyHintSource();
    }

    @Override
    public HintFactory getItemSource() {
        return new EmptyOrderSource();
    }
}
