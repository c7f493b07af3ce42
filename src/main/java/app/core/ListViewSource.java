/*
 * Cached model factory that delegates both its sender and export clients to one held
 * ListViewFactory. SettingsChangeListener selects it when test mode is on.
 */
package app.core;

public class ListViewSource extends CachedModelFactory {
    private final ListViewFactory createFirstItem = new ListViewFactory();

    @Override
    public SenderClient senderClient() {
        return this.createFirstItem.senderClient();
    }

    @Override
    public ExportClient exportClient() {
        return this.createFirstItem.exportClient();
    }
}
