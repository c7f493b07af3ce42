/*
 * Builds the menu choices for one container or a group of containers from its status and mode,
 * each choice pairing an action id with a label string resource. buildActions starts the
 * single-container menu and then appends whatever every registered ContainerActionExtension
 * supplies, and buildActionsWithContent adds a content action after all of those. Bulk menus use
 * only the built-in subscribe, unsubscribe and release actions and never ask extensions. Mode 0
 * enables the built-in actions; any other mode leaves a single container with extension actions
 * only and a group with nothing.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Provides available actions for a specific container.
 */
public class ContainerActionProvider
{
  public List<ChoiceItem> buildActions(ContainerActionParams item)
  {
    List<ChoiceItem> rs = item.getMode() == 0
      ? buildSingleActions(item)
      : buildNoActions(item);

    // Extension actions are appended in both modes, and always after the built-in ones.
    List<ChoiceItem> list = collectExtraActions(item);
    rs.addAll(list);

    return rs;
  }

  public List<ChoiceItem> buildActionsWithContent(ContainerActionParams item)
  {
    List<ChoiceItem> rs = buildActions(item);
    // Added after the extension actions, so the content action is always last.
    rs.add(createContentAction());
    return rs;
  }

  public List<ChoiceItem> buildBulkActions(List<ContainerActionParams> params)
  {
    Iterator<ContainerActionParams> paramIterator = params.iterator();
    // The first element's mode decides for the whole group, and the list must not be empty, since
    // next() on an exhausted iterator throws NoSuchElementException.
    ContainerActionParams item = paramIterator.next();
    return item.getMode() == 0
      ? buildBulkSingleActions(params)
      : buildNoBulkActions(params);
  }

  private List<ChoiceItem> buildNoActions(ContainerActionParams item)
  {
    return new ArrayList<>();
  }

  private List<ChoiceItem> buildNoBulkActions(List<ContainerActionParams> params)
  {
    return new ArrayList<>();
  }

  private List<ChoiceItem> buildSingleActions(ContainerActionParams item)
  {
    List<ChoiceItem> rs = new ArrayList<>();
    // Details is always first. Example: status 0 gives details, subscribe, release; status 1 gives
    // details, unsubscribe, release; status 2 or 3 gives details alone; status 4 gives details,
    // release.
    rs.add(createDetailsAction());
    switch (item.getStatus())
    {
      case 0:
        rs.add(createSubscribeAction());
        break;
      case 1:
        rs.add(createUnsubscribeAction());
        break;
      default:
        break;
    }
    if (!(item.getStatus() == 3 || item.getStatus() == 2)) {
      rs.add(createReleaseAction());
    }

    return rs;
  }

  private List<ChoiceItem> buildBulkSingleActions(List<ContainerActionParams> params)
  {
    // A HashSet gathers the actions of every container, so the result's order follows hash
    // iteration, not the items' order, and fresh instances merge only as far as ChoiceItem's
    // equals and hashCode treat them as equal.
    Set<ChoiceItem> rs = new HashSet<>();
    Iterator<ContainerActionParams> itemIterator = params.iterator();
    while (itemIterator.hasNext())
    {
      ContainerActionParams item = itemIterator.next();
      switch (item.getStatus())
      {
        case 0:
          rs.add(createSubscribeAction());
          break;
        case 1:
          rs.add(createUnsubscribeAction());
          break;
        default:
          break;
      }
      if (!(item.getStatus() == 3 || item.getStatus() == 2)) {
        rs.add(createReleaseAction());
      }
    }

    return new ArrayList<ChoiceItem>(rs);
  }

  private List<ChoiceItem> collectExtraActions(ContainerActionParams item)
  {
    List<ContainerActionExtension> extras = PluginRegistry.INSTANCE.getInstances(ContainerActionExtension.class);
    List<ChoiceItem> rs = new ArrayList<>();
    // Each registered extension is asked in the order the registry returns them, and its choices
    // are appended unchanged.
    Iterator iterator = extras.iterator();
    while (iterator.hasNext())
    {
      ContainerActionExtension extra = (ContainerActionExtension)iterator.next();
      List<ChoiceItem> choices = extra.getContainerActions(item);
      rs.addAll(choices);
    }

    return rs;
  }

  private ChoiceItem createContentAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_container_content)
      .setResourceId(R.string.action_show_stop_content);
  }

  private ChoiceItem createReleaseAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_container_request_release)
      .setResourceId(R.string.terminal_action_release_container);
  }

  private ChoiceItem createDetailsAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_container_details)
      .setResourceId(R.string.action_show_details);
  }

  private ChoiceItem createUnsubscribeAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_container_unsubscribe)
      .setResourceId(R.string.terminal_action_unsubscribe_container);
  }

  private ChoiceItem createSubscribeAction()
  {
    return new ChoiceItem()
      .setValue(R.id.action_container_subscribe)
      .setResourceId(R.string.terminal_action_subscribe_container);
  }

}
