/*
 * Mutable holder that keeps a data store and a factory provider in public fields; the no-argument
 * constructor leaves both null.
 */
package app.core;

public final class ViewModelHolder
{
    public DataStore dataStore;
    public FactoryRegistry.Provider factoryProvider;

    public ViewModelHolder(FactoryRegistry.Provider factoryProviderVal, DataStore dataStoreVal)
    {
        this.dataStore = dataStoreVal;
        this.factoryProvider = factoryProviderVal;
    }

    ViewModelHolder()
    {

    }

    public interface ViewModelFactory
    {
        <T extends EventHandler> T create();
    }

}
