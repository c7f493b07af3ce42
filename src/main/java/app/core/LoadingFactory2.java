/*
 * Supplies the loading flow's status code provider, swap rules and validator; each getter builds a
 * new object, the last two over the shared dataStore.
 */
package app.core;

public class LoadingFactory2 extends BaseFactory
{
  public LoadingFactory2(DataStore2 dataStore)
  {
    super(dataStore);
  }

  @Override
  public ServiceApi.Events getSettings()
  {
    return new StatusCodeProvider();
  }

  @Override
  public ServiceApi.Lookup getTertiary()
  {
    return new DefaultSwapRules(dataStore);
  }

  @Override
  public ServiceApi.Validator getSecondary()
  {
    return new LoadingValidator(dataStore);
  }
}
