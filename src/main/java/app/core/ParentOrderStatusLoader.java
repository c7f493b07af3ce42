/*
 * Mapping step for getHintsForPackageIds that looks up each order's Reservation by row id through
 * the owning builder's itemTable.
 */
package app.core;

import app.core.Func1;

class ParentOrderStatusLoader implements Func1
{
  final LoadingEquipmentBuilder owner;

  ParentOrderStatusLoader(LoadingEquipmentBuilder owner)
  {
    this.owner = owner;
  }

  @Override
  public Object call(Object in)
  {
    return toOrderStatus((MediaItem) in);
  }

    public Reservation toOrderStatus(MediaItem orders)
    {
        return owner.itemTable.getOrderStatus(orders.getRowId());
    }
}
