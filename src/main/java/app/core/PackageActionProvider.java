/*
 * Builds the menu choices for one package or a collection of packages from two integer fields of
 * ListItemBuilder, getKind and getKind2. For one package, kind 0 gives set-status when kind2 is 1,
 * followed by the component item source's package actions. Any other kind allows set-status for
 * kind2 1 or 2 and delete for selected items, then appends item-source and PackageActionExtension
 * actions. Bulk menus never consult the item source or extensions, and getDefaultActions does not
 * depend on any item.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Provides available actions for a specific package.
 */
public class PackageActionProvider
{
  public List<ChoiceItem> getPackageActions(ListItemBuilder item)
  {
    List<ChoiceItem> rs;
    rs = item.getKind() == 0
      ? buildDefaultPackageActions(item)
      : buildActionsForStatus(item);
    return rs;
  }

  public List<ChoiceItem> getBulkPackageActions(Collection<ListItemBuilder> items)
  {
    List<ChoiceItem> rs;
    // The first item's kind decides for the whole collection; an empty collection makes next()
    // throw NoSuchElementException.
    rs = items.iterator().next().getKind() == 0
      ? buildBulkUnloadActions(items)
      : buildBulkDefaultActions(items);
    return rs;
  }

  public List<ChoiceItem> getDefaultActions()
  {
    List<ChoiceItem> rs = new ArrayList<>();
    rs.add(createSetStatusAction());
    rs.add(createUnloadAction());
    return rs;
  }

  private List<ChoiceItem> buildActionsForStatus(ListItemBuilder item)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    // Example: kind2 2 on a selected item gives set status, delete, then item-source and extension
    // actions; kind2 3 gives only those appended actions.
    switch (item.getKind2())
    {
      case 1:
      case 2:
         rs.add(createSetStatusAction());
        if (item.isSelected()) {
          rs.add(createDeleteAction());
        }
        break;
      default:
        break;
    }

    Collection<ChoiceItem> getActions = collectPluginActions(item);
    rs.addAll(getActions);
    List<ChoiceItem> extraActions = collectExtraActions(item);
    rs.addAll(extraActions);
    return rs;
  }

  private List<ChoiceItem> buildBulkDefaultActions(Collection<ListItemBuilder> items)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    // Set status is offered here whatever the items' kind2 values are.
    rs.add(createSetStatusAction());
    return rs;
  }

  private List<ChoiceItem> buildDefaultPackageActions(ListItemBuilder item)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    switch (item.getKind2())
    {
      case 1:
        rs.add(createSetStatusAction());
        break;
      default:
        break;
    }

    Collection<ChoiceItem> getActions = collectPluginActions(item);
    rs.addAll(getActions);
    return rs;
  }

  private List<ChoiceItem> buildBulkUnloadActions(Collection<ListItemBuilder> items)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    // Set status is offered only when every item has kind2 1, and the loop stops at the first
    // other value. Example: kind2 values 1, 1, 3 yield an empty list.
    boolean flag = true;
    Iterator<ListItemBuilder> itemsIterator = items.iterator();
    while (itemsIterator.hasNext())
    {
      ListItemBuilder plb = itemsIterator.next();
      if (plb.getKind2() != 1)
      {
        flag = false;
        break;
      }
    }
    if (flag)
    {
      rs.add(createSetStatusAction());
    }
    return rs;
  }

  /**
   * Public, unlike the other factories, so code outside this class can build the delete choice
   * directly.
   */
  public ChoiceItem createDeleteAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_package_delete_from_order)
      .setResourceId(R.string.unknown_barcode_delete_package_ctxt);
  }

  private ChoiceItem createSetStatusAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_package_set_status)
      .setResourceId(R.string.action_set_status);
  }

  private ChoiceItem createUnloadAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_package_unload)
      .setResourceId(R.string.action_unload_package);
  }

  private Collection<ChoiceItem> collectPluginActions(ListItemBuilder item)
  {
    return ComponentHolder.INSTANCE.getComponent().getItemSource().queryPackages(item);
  }

  /**
   * Extensions are asked in the order the registry returns them, and their choices are appended
   * unchanged; protected, so a subclass can replace this source.
   */
  protected List<ChoiceItem> collectExtraActions(ListItemBuilder item)
  {
    List<PackageActionExtension> extras = PluginRegistry.INSTANCE.getInstances(PackageActionExtension.class);
    List<ChoiceItem> rs = new ArrayList<>();
    Iterator<PackageActionExtension> extraIterator = extras.iterator();
    while (extraIterator.hasNext())
    {
      PackageActionExtension extra = extraIterator.next();
      List<ChoiceItem> choices = extra.getPackageActions(item);
      rs.addAll(choices);
    }
    return rs;
  }
  
}
