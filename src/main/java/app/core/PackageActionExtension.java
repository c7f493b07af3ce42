package app.core;

import java.util.List;

/**
 * Supplies additional actions for a package.
 */
public interface PackageActionExtension
{
  /**
   * The returned list is appended to the package's actions and must not be null.
   */
  List<ChoiceItem> getPackageActions(ListItemBuilder item);
}
