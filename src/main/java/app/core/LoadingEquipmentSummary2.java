/*
 * Mutable summary of one order's loading equipment group with chained setters. Setting the item
 * list also sums the items' counts into the group totals that the presenter turns into action
 * counts; the totals have no setters of their own.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingEquipmentSummary2{ 
   private long pickupId;
   private long orderId;
   private String label;
   private String orderNumber;
   private List<LoadingEquipmentItem> items;
   private int quantity;
   private int count;
   private int pickedCount;
   private int deliveredCount;
   /**
    * Selection flag for the list, set through setSelected and read through isSelected.
    */
   private boolean selected;
   
   public LoadingEquipmentSummary2(){ 
      // Starts with an empty item list, so getItems on a new instance returns an empty list.
      this.items=new ArrayList<LoadingEquipmentItem>();
   }

   public LoadingEquipmentSummary2 setPickupId(long value){ 
      this.pickupId=value;
      return this;
   }

   public long getOrderId(){ 
      return this.orderId;
   }

   public LoadingEquipmentSummary2 setOrderId(long orderId){ 
      this.orderId=orderId;
      return this;
   }

   public String getLabel(){ 
      return this.label;
   }

   public LoadingEquipmentSummary2 setLabel(String label){ 
      this.label=label;
      return this;
   }

   public String getOrderNumber(){ 
      return this.orderNumber;
   }

   public LoadingEquipmentSummary2 setOrderNumber(String orderNumber){ 
      this.orderNumber=orderNumber;
      return this;
   }

   public List<LoadingEquipmentItem> getItems(){ 
      return this.items;
   }

   /**
    * Sums each item's priority into quantity, count into count, slot into pickedCount and weight
    * into deliveredCount. Sums add to the current totals, e.g. items with priorities 3 and 2 raise
    * quantity by 5.
    */
   public LoadingEquipmentSummary2 setItems(List<LoadingEquipmentItem> items){ 
      this.items=items;
      Iterator iterator;
      iterator=items.iterator();
      while (iterator.hasNext()) {
         LoadingEquipmentItem item;
         item=(LoadingEquipmentItem)iterator.next();
         LoadingEquipmentItem item2;
         item2=item;
         this.quantity=this.quantity+item2.getPriority();
         this.count=this.count+item2.getCount();
         this.pickedCount=this.pickedCount+item2.getSlot();
         this.deliveredCount=this.deliveredCount+item2.getWeight();
      }
      return this;
   }

   public int getCount(){ 
      return this.count;
   }

   public int getQuantity(){ 
      return this.quantity;
   }

   public int getDeliveredCount(){ 
      return this.deliveredCount;
   }

   public int getPickedCount(){ 
      return this.pickedCount;
   }

   public boolean isSelected(){ 
      return this.selected;
   }

   public LoadingEquipmentSummary2 setSelected(boolean value){ 
      this.selected=value;
      return this;
   }
}
