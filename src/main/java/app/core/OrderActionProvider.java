/*
 * Builds the menu choices for one order or a collection of orders from each order's type and
 * status code. For a single order, type 0 gives a short menu of details plus an optional
 * set-status, while any other type also allows cancel and adds the actions returned by the
 * component's item source and by every registered OrderActionExtension. For collections, the first
 * order's type chooses between an all-or-nothing set-status rule and a set-status action followed
 * by the extensions' collection actions. The protected factory and collection methods can be
 * overridden by a subclass.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Provides available actions for a specific order.
 */
public class OrderActionProvider 
{
  public List<ChoiceItem> getOrderActions(OrderParams item)
  {
    List<ChoiceItem> rs;
    // Type 0 takes the short path, which adds no item-source or extension actions.
    rs = item.getOrderType() == 0
      ? buildDefaultActions(item)
      : buildOrderActions(item);
    return rs;
  }

  public List<ChoiceItem> getBulkOrderActions(Collection<OrderParams> items)
  {
    List<ChoiceItem> rs;
    // The first order's type decides for all of them; an empty collection makes next() throw
    // NoSuchElementException.
    rs = items.iterator().next().getOrderType() == 0
      ? buildBulkCancelActions(items)
      : buildDefaultBulkActions(items);
    return rs;
  }

  public List<ChoiceItem> buildOrderActions(OrderParams item)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    rs.add(createDetailsAction());
    // Status codes 1 and 2 both allow set-status and cancel; any other code leaves details as the
    // only built-in action.
    switch (item.getStatusCode())
    {
      case 1:
      case 2:
        rs.add(createSetStatusAction());
        rs.add(createCancelAction());
        break;
      default:
        break;
    }

    // Item-source actions come before extension actions; with status 1 the list therefore starts
    // details, set status, cancel.
    Collection<ChoiceItem> getActions = queryPluginActions(item);
    rs.addAll(getActions);
    Collection<ChoiceItem> extraActions = collectExtraActions(item);
    rs.addAll(extraActions);
    return rs;
  }

  private List<ChoiceItem> buildDefaultBulkActions(Collection<OrderParams> items)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    // Set status is offered here whatever the orders' status codes are.
    rs.add(createSetStatusAction());
    Collection<ChoiceItem> extraActions = collectBulkExtraActions(items);
    rs.addAll(extraActions);
    return rs;
  }

  private List<ChoiceItem> buildDefaultActions(OrderParams item)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    rs.add(createDetailsAction());
    switch (item.getStatusCode())
    {
      case 1:
        rs.add(createSetStatusAction());
        break;
      default:
        break;
    }
    return rs;
  }

  private List<ChoiceItem> buildBulkCancelActions(Collection<OrderParams> items)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    // Set status is offered only when every order has status code 1, and the loop stops at the
    // first other code. Example: codes 1, 1, 2 give an empty list.
    boolean flag = true;
    Iterator<OrderParams> itemIterator = items.iterator();
    while (itemIterator.hasNext())
    {
      OrderParams item = itemIterator.next();
      if (item.getStatusCode() != 1)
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

  protected ChoiceItem createDetailsAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_order_details)
      .setResourceId(R.string.action_show_details);
  }

  protected ChoiceItem createSetStatusAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_order_set_status)
      .setResourceId(R.string.action_set_status);
  }

  protected ChoiceItem createCancelAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_order_cancel)
      .setResourceId(R.string.action_cancel_order);
  }

  protected Collection<ChoiceItem> collectExtraActions(OrderParams item)
  {
    List<OrderActionExtension> extras = PluginRegistry.INSTANCE.getInstances(OrderActionExtension.class);
    Collection<ChoiceItem> rs = new ArrayList<>();
    Iterator<OrderActionExtension> extraIterator = extras.iterator();
    while (extraIterator.hasNext())
    {
      OrderActionExtension extra = extraIterator.next();
      List<ChoiceItem> choices = extra.getActions(item);
      rs.addAll(choices);
    }
    
    return rs;
  }

  protected Collection<ChoiceItem> queryPluginActions(OrderParams item)
  {
    return ComponentHolder.INSTANCE.getComponent().getItemSource().queryOrders(item);
  }

  private Collection<ChoiceItem> collectBulkExtraActions(Collection<OrderParams> items)
  {
    List<OrderActionExtension> extras = PluginRegistry.INSTANCE.getInstances(OrderActionExtension.class);
    Collection<ChoiceItem> rs = new ArrayList<>();
    Iterator<OrderActionExtension> extraIterator = extras.iterator();
    while (extraIterator.hasNext())
    {
      OrderActionExtension extra = extraIterator.next();
      List<ChoiceItem> choices = extra.getActionsForCollection(items);
      rs.addAll(choices);
    }
    return rs;
  }

}
