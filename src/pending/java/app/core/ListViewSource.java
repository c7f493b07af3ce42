package app.core;

/**
 * Delegates to ListViewFactory, so settings are the same TelegramTaskFactory in either mode.
 */
public class ListViewSource extends CachedModelFactory {
    private final ListViewFactory createFirstItem = new ListViewFactory();

    @Override
    public TelegramModule.Options createOptions() {
        return this.createFirstItem.createOptions();
    }

    @Override
    public TelegramModule.Settings createSettings() {
        return this.createFirstItem.createSettings();
    }
}
