/*
 * Filter step that keeps a SyncCursor when its limit, priority or retry count is non-zero;
 * isComplete counts the entries that pass it.
 */
package app.core;

import app.core.Func1;

class CountsFilter implements Func1
{
  final LoadingEquipmentBuilder owner;

  CountsFilter(LoadingEquipmentBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public Object call(Object in)
  {
    return isNonZero((SyncCursor) in);
  }

    public Boolean isNonZero(SyncCursor stopOrderStatus)
    {
        return stopOrderStatus.getLimit() != 0 || stopOrderStatus.getPriority() != 0 || stopOrderStatus.getRetryCount() != 0;
    }
}
