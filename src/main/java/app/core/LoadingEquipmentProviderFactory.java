/*
 * Wires the loading-equipment variants into OrderComponentFactory; the builder receives the
 * factory's dataStore, dataProvider and settings, and every getter returns a new instance on each
 * call.
 */
package app.core;

public class LoadingEquipmentProviderFactory extends OrderComponentFactory
{
  public LoadingEquipmentProviderFactory(DataStore2 db, DataProvider techItemTable, ServiceApi s)
  {
    super(db, techItemTable, s);
  }

  @Override
  public OrderHintSource getTaskSource()
  {
    return new LoadingEquipmentBuilder(dataStore, dataProvider, settings);
  }

  @Override
  public HintSource getHintSource()
  {
    return new LoadingEquipmentPanelProvider();
  }

  @Override
  public HintFactory getItemSource()
  {
    return new ActionItemProvider();
  }
}
