package app.core;

/**
 * Every call returns a new TelegramTaskFactory as the settings object.
 */
public class ListViewFactory extends ModelFactory {
    @Override
    public TelegramModule.Settings createSettings() {
        return new TelegramTaskFactory();
    }
}
