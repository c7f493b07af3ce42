package app.core;

import java.util.List;

/**
 * Supplies additional actions for a container.
 */
public interface ContainerActionExtension
{
  /**
   * The returned list is appended to the container's actions and must not be null.
   */
  List<ChoiceItem> getContainerActions(ContainerActionParams item);
}
