/*
 * ApiClient that takes its export and sender clients from the one ModelFactory it holds. Its sync,
 * update and service clients are built here instead, as new instances on each call.
 */
package app.core;

public class CachedModelFactory implements ApiClient {

    private final ModelFactory factory = new ModelFactory();


    @Override
    public SyncClient syncClient() {
        return new MockAuthSessionFactory();
    }

    @Override
    public ExportClient exportClient() {
        return factory.exportClient();
    }

    @Override
    public SenderClient senderClient() {
        return factory.senderClient();
    }

    @Override
    public UpdateClient updateClient() {
        return new AlwaysOkUpdateChecker();
    }

    @Override
    public ServiceClient serviceClient() {
        return new BabsSenderFactory();
    }

}
