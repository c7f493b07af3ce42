/*
 * Static helpers shared by the order-change strategies. They build new Stop, Subscription3,
 * Reservation, Journey and OptionalRecord objects from orders and passengers, test a stop's link
 * count against the store, and assemble RuleResult2 entries. None of them calls a save method.
 */
package app.core;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderStopMapper
{
   private static final Logger log = LoggerFactory.getLogger(OrderStopMapper.class);

   /**
    * Copies the order's display fields into a fresh Stop with status 0, category 3, sequence 0 and
    * no position. Min and max values are copied only when session totals exist. The container id
    * is left for the caller to set.
    */
   public static Stop buildStop(OrderSession session)
   {
      MediaItem order = session.getOrder();
      MeasurementSpec totals = session.getTotals();

      Stop stop = new Stop();
      stop.setBanner(order.getBanner());
      stop.setStatus(0);
      stop.setLocked(false);
      stop.setSequence(0);
      stop.setMimeType(order.getMimeType());
      stop.setCategory(3);
      stop.setOrderStatus(order.getStatus());
      stop.setThumbnail(order.getThumbnail());
      stop.setLyrics(order.getLyrics());
      stop.setSortName(order.getSortName());
      stop.setOwner(order.getOwner());
      stop.setGroupKey(order.getGroupKey());
      stop.setSourceUrl(order.getSourceUrl());
      stop.setSubtitle(order.getSubtitle());
      stop.setBackdrop(order.getBackdrop());
      stop.setPoster(order.getPoster());
      if (totals != null)
      {
         stop.setMaxValue(totals.getMaxValue());
         stop.setMinValue(totals.getMinValue());
      }
      stop.setPosition((Integer)null);
      return stop;
   }

   /**
    * A stop counts as linked only when exactly one distinct order references it; 0 orders and 2
    * orders both give false.
    */
   public static boolean isStopLinked(DataStore2 store, Stop stop)
   {
      return store.getItemStore().countDistinctOrders(stop.getId()) == 1;
   }

   public static Subscription3 toOrderItem(Reservation reservation, Passenger passenger)
   {
      Subscription3 item = new Subscription3();
      // The tier is derived from the reservation's priority and the passenger's nationality
      // through StatusCodes.ReasonCodes.
      item.setTier(StatusCodes.ReasonCodes.toInternalCode(
            reservation.getPriority(), passenger.getNationality()));
      item.setChannel(StringUtils.isEmpty(passenger.getFirstName()) ?
            "0" : passenger.getFirstName());
      item.setStartTime(passenger.getPassengerId().longValue());
      item.setStatus(passenger.getLastName());
      item.setQuantity(passenger.getAge());
      item.setBookingId(reservation.getBookingId());
      item.setPlanId(reservation.getUpdatedAt());
      item.setReferenceCode(passenger.getPhone());
      // autoRenew is true only when the passport number is exactly "1".
      item.setAutoRenew(!StringUtils.isEmpty(passenger.getPassportNumber()) &&
            passenger.getPassportNumber().equals("1"));
      return item;
   }

   /**
    * The entry links an order row id (createdAt) to a stop record id (updatedAt); a null track
    * number gives sort index 0.
    */
   public static Reservation createOrderEntry(MediaItem order, OptionalRecord record, String aircraftId, int pax)
   {
      Reservation entry = new Reservation();
      entry.setCreatedAt(order.getRowId().longValue());
      entry.setUpdatedAt(record.getId().longValue());
      entry.setLocale(order.getPath());
      entry.setRegion(order.getMimeType());
      entry.setPriority(order.getRetries());
      entry.setCountry(order.getDisplayName());
      entry.setSortIndex((order.getTrackNo() == null ? 0 : order.getTrackNo().intValue()));
      entry.setInfantCount(pax);
      entry.setStreet(aircraftId);
      return entry;
   }

   public static Journey createJourney(DeviceInfo3 container)
   {
      Journey link = new Journey();
      link.setDepartureTime(container.getUpdatedAt().longValue());
      link.setDistance(container.getUpdatedAt());
      link.setPassengers(0);
      link.setOriginCode("0");
      return link;
   }

   /**
    * Each call generates a new random UUID, so callers look for an existing record first, as
    * attachExisting does.
    */
   public static OptionalRecord createStopRecord(Stop stop)
   {
      OptionalRecord record = new OptionalRecord();
      record.setStopId(stop.getId().longValue());
      record.setCode(stop.getCode());
      record.setReference(stop.getReference());
      record.setUuid(UUID.randomUUID().toString());
      record.setVersion(0);
      return record;
   }

   /**
    * Repeats the opening steps of attachExisting: places the stop in the pickup container, copies
    * the order's priority as its position when it is set, and returns the same stop.
    */
   public static Stop createNewStop(OrderSession session, Stop stop)
   {
      DeviceInfo3 container = session.getPickupInfo();
      MediaItem order = session.getOrder();
      log.debug("No attachable Stop found for {}, create new Stop.", order.getMimeType());
      stop.setContainerId(container.getUpdatedAt().longValue());
      if (order.getPriority() != null)
      {
         stop.setPosition(order.getPriority());
         log.debug("Planned schedule for Stop {}/{} on position {}.",
               stop.getId(), stop.getCode(), stop.getPosition());
      }
      return stop;
   }

   // true if the cadisStopId changed
   public static boolean isCadisStopIdChanged(MediaItem oldOrder, MediaItem newOrder)
   {
      // The first order's mime type must not be null. Example: "A" against "B" gives true and a
      // trace log.
      boolean changed = false;
      if (!oldOrder.getMimeType().equals(newOrder.getMimeType()))
         changed = true;

      if (changed)
         log.trace("CadisStopId changed from {} to {}.", oldOrder.getMimeType(), newOrder.getMimeType());
      return changed;
   }

   public static RuleResult2 buildResult(DeviceInfo3 container, Stop stop, MediaItem order)
   {
      // The key combines the stop, its current status and a group key built from the container and
      // its version; the value pairs the order with its current position.
      RuleResult2.GroupKey groupKey = RuleResult2.buildGroupKey(container, container.getVersion());
      return RuleResult2.create(RuleResult2.buildKey(stop, stop.getStatus(), groupKey),
            RuleResult2.buildValue(order, order.getPosition()));
   }

   public static RuleResult toRouteStop(Stop stop)
   {
      return RuleResult.of(RuleResult.createAction(stop));
   }
}
