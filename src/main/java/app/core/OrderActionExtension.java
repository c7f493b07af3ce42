package app.core;

import java.util.Collection;
import java.util.List;

/**
 * Supplies additional actions for a single order or a collection of orders.
 */
public interface OrderActionExtension
{
  /**
   * Must return a non-null list; it is appended to the order's actions.
   */
  List<ChoiceItem> getActions(OrderParams item);

  /**
   * Must return a non-null list for the whole selection.
   */
  List<ChoiceItem> getActionsForCollection(Collection<OrderParams> items);
}
