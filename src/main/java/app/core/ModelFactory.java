/*
 * ApiClient that builds a new instance of each of its five client kinds on every call.
 * CachedModelFactory reuses the export and sender clients from it.
 */
package app.core;

public class ModelFactory implements ApiClient {


    @Override
    public SyncClient syncClient() {
        return new AuthSessionFactory();
    }

    @Override
    public ExportClient exportClient() {
        return new TelegramExporter2();
    }

    @Override
    public SenderClient senderClient() {
        return new TextTelegramSender();
    }

    @Override
    public UpdateClient updateClient() {
        return new SoftwareUpdateChecker();
    }

    @Override
    public ServiceClient serviceClient() {
        return new BendSenderFactory();
    }

}
