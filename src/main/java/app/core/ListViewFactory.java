/*
 * Model factory whose export client is the loading-equipment TelegramTaskFactory.
 */
package app.core;

public class ListViewFactory extends ModelFactory {
    @Override
    public ExportClient exportClient() {
        return new TelegramTaskFactory();
    }
}
