/*
 * Decides which hint tasks a batch of reservations needs, and packs the chosen booking ids into
 * HintTask extras. Both getHints methods first load Reservations synchronously by blocking on an
 * observable chain for each id. They then run a fixed sequence of add methods: each tests every
 * reservation with its matching predicate and appends tasks to the one shared list. Predicates
 * branch on priority (1 and 2, labelled delivery and pickup), then on street and zip code strings,
 * and on markers read from the reservation's order with hasDuplicate. isOrderHintable ORs all
 * eight predicates, and isComplete replaces the parent's check while the feature toggle is on.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kam.android.ids.R;
import app.core.Observable;
import app.core.OnSubscribeFilter;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OnSubscribeReduceSeed;
import app.core.Actions;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

class LoadingEquipmentBuilder extends OrderChecks
{
  /**
   * Locale.GERMANY.toString() yields "de_DE", so every signature task built here carries that same
   * string under "locale".
   */
  private static final String locale = Locale.GERMANY.toString();

  /**
   * itemTable and stopTable, used throughout, are inherited fields, not set here.
   */
  LoadingEquipmentBuilder(DataStore2 db, DataProvider techItemTable, ServiceApi s)
  {
    super(db, techItemTable, s);
  }

  /** {@inheritDoc} */
  @Override public List<HintTask> getHintsForPackageIds(List<Long> packageIds)
  {
    // Tasks appear in the order the add steps below run; an empty packageIds list reaches no store
    // and returns an empty list.
    List<HintTask> taskList = new ArrayList<>();
    List<Reservation> orderStatusList = new ArrayList<>();
    // first step: load all order status
    for (long packageId : packageIds)
    {
      // Each order of the package becomes its Reservation through ParentOrderStatusLoader, a
      // getOrderStatus lookup by the order's row id.
      Observable mapped = Observable.create(new OnSubscribeMap(itemTable.findOrdersByPackage(packageId), new ParentOrderStatusLoader(this)));
      // OperatorToObservableList gathers all mapped Reservations into a single list, so one
      // emission carries the whole package.
      BlockingObservable awaiter = new BlockingObservable<>(Observable.create(new OnSubscribeLift(mapped.onSubscribe, OperatorToObservableList.Holder.INSTANCE)));
      ArrayList defaultList = new ArrayList<>();
      Observable identity = Observable.create(new OnSubscribeMap(awaiter.o, UtilityFunctions.Identity.INSTANCE));

      // The empty defaultList is the fallback for OperatorSingle, so a package with no orders adds
      // nothing; the call blocks the current thread until the list arrives.
      orderStatusList.addAll(
              (Collection) awaiter.blockForSingle(
                      Observable.create(new OnSubscribeLift(identity.onSubscribe, new OperatorSingle<>(defaultList)))
              )
      );
    }
    // Each step only reads orderStatusList and appends to taskList, so reordering these calls
    // changes only the order of the returned tasks.
    addPickupAndDeliverySignatures(orderStatusList, taskList);
    addPickupDmSignature(orderStatusList, taskList);
    addDeliveryAndPickupSignatures(orderStatusList, taskList);
    addSignerItems(orderStatusList, taskList);
    addRampenGuide(orderStatusList, taskList);
    return taskList;
  }

  /** {@inheritDoc} */
  @Override public List<HintTask> getHintsForOrderIds(List<Long> orderStatusIds)
  {
    // Same blocking load as getHintsForPackageIds, but mapped through OrderStatusLoader and
    // followed by a different set of add steps.
    List<HintTask> taskList = new ArrayList<>();
    List<Reservation> orderStatusList = new ArrayList<>();
    // first step: load all order status
    for (long orderStatusId : orderStatusIds)
    {
      Observable mapped = Observable.create(new OnSubscribeMap(itemTable.findOrdersByPackage(orderStatusId), new OrderStatusLoader(this)));
      BlockingObservable awaiter = new BlockingObservable<>(Observable.create(new OnSubscribeLift(mapped.onSubscribe, OperatorToObservableList.Holder.INSTANCE)));
      ArrayList defaultList = new ArrayList<>();
      Observable identity = Observable.create(new OnSubscribeMap(awaiter.o, UtilityFunctions.Identity.INSTANCE));

      orderStatusList.addAll(
              (Collection) awaiter.blockForSingle(
                      Observable.create(new OnSubscribeLift(identity.onSubscribe, new OperatorSingle<>(defaultList)))
              )
      );
    }
    addCodItems(orderStatusList, taskList);
    addPickupDmLoadingEquipment(orderStatusList, taskList);
    addLoadingEquipment(orderStatusList, taskList);
    return taskList;
  }

  /**
   * True if any predicate behind either getHints method selects the reservation, so a hintable
   * reservation may still yield tasks from only one of them; || stops at the first match, which
   * can spare the itemTable lookups and the blocking isComplete.
   */
  @Override
  public boolean isOrderHintable(Reservation status)
  {
    return isCodEligible(status) || isDmPickup(status) || isLoadingEquipmentItem(status)
            || isSignatureEligible(status) || isDmSignatureEligible(status)
            || isDeliverySignatureEligible(status) || isSignerEligible(status)
            || isRampenGuideEligible(status);
  }

  /**
   * All matching ids go into one grouped task; when none match, no task is added.
   */
  private void addCodItems(List<Reservation> orderStatusList, List<HintTask> taskList)
  {
    List<Long> orderStatusIds = new ArrayList<>();
    for (Reservation status : orderStatusList)
    {
      if (isCodEligible(status))
      {
        orderStatusIds.add(status.getBookingId());
      }
    }
    if (!orderStatusIds.isEmpty())
    {
      HintTask task = new HintTask("cod", CodFragment.class.getName());
      // itemType 2 matches the signer, rampen guide and plain signature tasks, while the equipment
      // signature tasks pass 4.
      task.getExtras().putInt("itemType", 2);
      task.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(orderStatusIds));
      taskList.add(task);
    }
  }

  /**
   * Only priority 1 with street "1" or "2" and hasConsignee qualifies; for example, priority 2
   * returns false without reading the street, but priority 1 with a null street throws
   * NullPointerException in the switch.
   */
  private boolean isCodEligible(Reservation status)
  {
    boolean codEligible = false;
    switch (status.getPriority())
    {
      case 1: { // delivery
        switch (status.getStreet())
        {
          case "1":
          case "2":
            if (hasConsignee(status))
            {
              codEligible = true;
            }
            break;
        }
      }
    }
    return codEligible;
  }

  /**
   * Unlike the grouped steps, this adds one task per matching reservation, each holding a single
   * booking id.
   */
  private void addPickupDmLoadingEquipment(List<Reservation> orderStatusList, List<HintTask> taskList)
  {
    int count = 0;
    for (Reservation status : orderStatusList)
    {
      if (isDmPickup(status))
      {
        // count keeps task names distinct: the first and second matches become
        // "pickupDmLoadingEquipment0" and "pickupDmLoadingEquipment1".
        HintTask task = new HintTask("pickupDmLoadingEquipment" + count, LoadingClosureActivity.class.getName());
        task.getExtras().putLongArray("orderStatusIds", new long[]{status.getBookingId()});
        taskList.add(task);
        ++count;
      }
    }
  }

  /**
   * && makes the order lookup happen only after the priority-2 check passes.
   */
  private boolean isDmPickup(Reservation status)
  {
    return status.getPriority() == 2
            && itemTable.getOrder(status.getCreatedAt()).hasDuplicate("DM");
  }

  /**
   * Splits eligible reservations by priority into a delivery task and a pickup task; each is added
   * only if its id list is non-empty, and delivery comes first.
   */
  private void addLoadingEquipment(List<Reservation> orderStatusList, List<HintTask> taskList)
  {
    List<Long> deliveryIds = new ArrayList<>();
    List<Long> pickupIds = new ArrayList<>();
    for (Reservation status : orderStatusList)
    {
      if (isLoadingEquipmentItem(status))
      {
        // isLoadingEquipmentItem is true only for priority 1 or 2, so no eligible id is lost by
        // this switch.
        switch (status.getPriority())
        {
          case 1: // delivery
            deliveryIds.add(status.getBookingId());
            break;
          case 2: // pickup
            pickupIds.add(status.getBookingId());
            break;
        }
      }
    }
    if (!deliveryIds.isEmpty())
    {
      HintTask task = new HintTask("deliveryLoadingEquipment", LoadingEquipmentFragment3.class.getName());
      task.getExtras().putLongArray("orderStatusIds", PrimitiveListUtils.toLongArray(deliveryIds));
      taskList.add(task);
    }
    if (!pickupIds.isEmpty())
    {
      HintTask task = new HintTask("pickupLoadingEquipment", LoadingEquipmentActivity3.class.getName());
      task.getExtras().putLongArray("orderStatusIds", PrimitiveListUtils.toLongArray(pickupIds));
      taskList.add(task);
    }
  }

  /**
   * Priority 1 needs street "1" or "2" plus pending items; priority 2 needs street "1" or "2", no
   * marker on the order, and either the toggle or pending items.
   */
  private boolean isLoadingEquipmentItem(Reservation status)
  {
    boolean result = false;
    // The order is fetched before the priority switch, so every call queries itemTable even when
    // the result is false.
    MediaItem orders = itemTable.getOrder(status.getCreatedAt());
    switch (status.getPriority())
    {
      case 1: // delivery
        switch (status.getStreet())
        {
          case "1":
          case "2":
            if (hasPendingItems(status))
            {
              result = true;
            }
            break;
        }
        break;
      case 2: // pickup
        switch (status.getStreet())
        {
          case "1":
          case "2":
            // Example: priority 2, street "1", toggle off, no marker gives true only if
            // hasPendingItems; with the marker present the result is false whatever the toggle
            // says.
            if (FeatureToggle.isEnabled()
                    && !orders.hasDuplicate("DM"))
            {
              result = true;
            } else if (hasPendingItems(status) && !orders.hasDuplicate("DM"))
            {
              result = true;
            }
            break;
        }
    }
    return result;
  }

  /**
   * Same grouping as addCodItems, using isSignerEligible and the task name "signer".
   */
  private void addSignerItems(List<Reservation> orderStatusList, List<HintTask> taskList)
  {
    List<Long> orderStatusIds = new ArrayList<>();
    for (Reservation status : orderStatusList)
    {
      if (isSignerEligible(status))
      {
        orderStatusIds.add(status.getBookingId());
      }
    }
    if (!orderStatusIds.isEmpty())
    {
      HintTask task = new HintTask("signer", SignerFragment.class.getName());
      task.getExtras().putInt("itemType", 2);
      task.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(orderStatusIds));
      taskList.add(task);
    }
  }

  private boolean isSignerEligible(Reservation status)
  {
    boolean signerEligible = false;
    // hasSkipConsignee vetoes before any order lookup.
    if (hasSkipConsignee(status))
    {
      return false;
    }
    MediaItem orders = itemTable.getOrder(status.getCreatedAt());
    switch (status.getPriority())
    {
      case 1: // delivery
        switch (status.getStreet())
        {
          case "1":
          case "2":
            // Street "1"/"2" accepts zip "0", "1", "2" and "5"; street "3" accepts "100" and "102"
            // through "113", so "101" is rejected.
            switch (status.getZipCode())
            {
              case "0":
              case "1":
              case "2":
              case "5":
                signerEligible = true;
                break;
            }
            break;
          case "3":
            switch (status.getZipCode())
            {
              case "100":
              case "102":
              case "103":
              case "104":
              case "105":
              case "106":
              case "107":
              case "108":
              case "109":
              case "110":
              case "111":
              case "112":
              case "113":
                signerEligible = true;
                break;
            }
        }
        break;
      case 2: // pickup
        switch (status.getStreet())
        {
          case "1":
          case "2":
            // Either of the two order markers suffices; otherwise the toggle plus isComplete also
            // qualifies, and because the priority is 2, isComplete then takes its counting path.
            if (orders.hasDuplicate("DM")
                    || orders.hasDuplicate("TCHIBO"))
            {
              signerEligible = true;
            } else if (FeatureToggle.isEnabled() && isComplete(status))
            {
              signerEligible = true;
            }
            break;
          case "3":
            // Street "3" pickups need zip "607" and one of the markers, with no toggle path; a
            // null zip would throw in equals.
            if (status.getZipCode().equals("607"))
            {
              if (orders.hasDuplicate("DM")
                      || orders.hasDuplicate("TCHIBO"))
              {
                signerEligible = true;
              }
            }
        }
        break;
    }
    return signerEligible;
  }

  /**
   * One grouped signature task with itemType 4 for reservations passing isDmSignatureEligible.
   */
  private void addPickupDmSignature(List<Reservation> orderStatusList, List<HintTask> taskList)
  {
    List<Long> orderStatusIds = new ArrayList<>();
    for (Reservation status : orderStatusList)
    {
      if (isDmSignatureEligible(status))
      {
        orderStatusIds.add(status.getBookingId());
      }
    }
    if (!orderStatusIds.isEmpty())
    {
      // The on-display and on-document panels, in that order; every signature task in this class
      // rebuilds the same pair.
      ArrayList<SignaturePanel> inputPanels = new ArrayList<>();
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_display)
              .setSubTitleResId(R.string.signature_action_onDisplay)
              .setPanelType(SignatureOnDisplayFragment.class.getName()));
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_document)
              .setSubTitleResId(R.string.signature_action_onDocument)
              .setPanelType(DocumentSignatureFragment.class.getName()));

      HintTask task = new HintTask("pickupDmLoadingEquipmentSignature", SignatureFragment2.class.getName());
      task.getExtras().putInt("itemType", 4);
      task.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(orderStatusIds));
      task.getExtras().putInt("titleResId", R.string.loading_equipment_signature_title);
      task.getExtras().putInt("subTitleResId", R.string.loading_equipment_pickup_dm_title);
      task.getExtras().putString("summaryPanel", SignatureLoadingEquipmentFragment.class.getName());
      task.getExtras().putParcelableArrayList("inputPanel", inputPanels);
      task.getExtras().putString("locale", locale);

      taskList.add(task);
    }
  }

  /**
   * Skipped signatures return early; otherwise a pickup passing isDmPickup must also be complete,
   * which with the toggle on means at least one counts entry has a non-zero value.
   */
  private boolean isDmSignatureEligible(Reservation status)
  {
    boolean signatureEligible = false;
    if (hasSkipSignature(status))
    {
      return false;
    }
    if (isDmPickup(status) && isComplete(status))
    {
      signatureEligible = true;
    }
    return signatureEligible;
  }

  /**
   * The pickup task is added before the delivery task, the reverse of addLoadingEquipment.
   */
  private void addDeliveryAndPickupSignatures(
          List<Reservation> orderStatusList, List<HintTask> taskList)
  {
    List<Long> deliveryIds = new ArrayList<>();
    List<Long> pickupIds = new ArrayList<>();
    for (Reservation status : orderStatusList)
    {
      if (isDeliverySignatureEligible(status))
      {
        switch (status.getPriority())
        {
          case 1: // delivery
            // A delivery reservation with zip "10" passes the eligibility check yet gets no task
            // here; every other zip code is kept.
            switch (status.getZipCode())
            {
              case "10":
                break;
              default:
                deliveryIds.add(status.getBookingId());
                break;
            }
            break;
          case 2: // pickup
            pickupIds.add(status.getBookingId());
            break;
        }
      }
    }
    if (!pickupIds.isEmpty())
    {
      ArrayList<SignaturePanel> inputPanels = new ArrayList<>();
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_display)
              .setSubTitleResId(R.string.signature_action_onDisplay)
              .setPanelType(SignatureOnDisplayFragment.class.getName()));
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_document)
              .setSubTitleResId(R.string.signature_action_onDocument)
              .setPanelType(DocumentSignatureFragment.class.getName()));

      HintTask task = new HintTask("pickupLoadingEquipmentSignature", SignatureFragment2.class.getName());
      task.getExtras().putInt("itemType", 4);
      task.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(pickupIds));
      task.getExtras().putInt("titleResId", R.string.loading_equipment_signature_title);
      task.getExtras().putInt("subTitleResId", R.string.signature_pickup_title);
      task.getExtras().putString("summaryPanel", EquipmentSummaryFragment.class.getName());
      task.getExtras().putParcelableArrayList("inputPanel", inputPanels);
      task.getExtras().putString("locale", locale);

      taskList.add(task);
    }
    if (!deliveryIds.isEmpty())
    {
      ArrayList<SignaturePanel> inputPanels = new ArrayList<>();
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_display)
              .setSubTitleResId(R.string.signature_action_onDisplay)
              .setPanelType(SignatureOnDisplayFragment.class.getName()));
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_document)
              .setSubTitleResId(R.string.signature_action_onDocument)
              .setPanelType(DocumentSignatureFragment.class.getName()));

      HintTask task = new HintTask("deliveryLoadingEquipmentSignature", SignatureFragment2.class.getName());
      task.getExtras().putInt("itemType", 4);
      task.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(deliveryIds));
      task.getExtras().putInt("titleResId", R.string.loading_equipment_signature_title);
      task.getExtras().putInt("subTitleResId", R.string.signature_delivery_title);
      task.getExtras().putString("summaryPanel", EquipmentSummaryFragment.class.getName());
      task.getExtras().putParcelableArrayList("inputPanel", inputPanels);
      task.getExtras().putString("locale", locale);

      taskList.add(task);
    }
  }

  /**
   * Both priorities need street "1"/"2" and isComplete; pickups must also lack the marker, so no
   * pickup can pass both this and isDmSignatureEligible.
   */
  private boolean isDeliverySignatureEligible(Reservation status)
  {
    boolean signatureEligible = false;
    if (hasSkipSignature(status))
    {
      return false;
    }
    MediaItem orders = itemTable.getOrder(status.getCreatedAt());
    switch (status.getPriority())
    {
      case 1: // delivery
        switch (status.getStreet())
        {
          case "1":
          case "2":
            // For priority 1, isComplete always uses the parent's check, since its counting branch
            // requires a priority other than 1.
            if (isComplete(status))
            {
              signatureEligible = true;
            }
            break;
        }
        break;
      case 2: // pickup
        switch (status.getStreet())
        {
          case "1":
          case "2":
            if (isComplete(status)
                    && !orders.hasDuplicate("DM"))
            {
              signatureEligible = true;
            }
            break;
        }
    }
    return signatureEligible;
  }

  /**
   * Plain signature step: it uses itemType 2 and signature_title, while pickup and delivery get
   * different summary panels.
   */
  private void addPickupAndDeliverySignatures(
          List<Reservation> orderStatusList, List<HintTask> taskList)
  {
    List<Long> deliveryIds = new ArrayList<>();
    List<Long> pickupIds = new ArrayList<>();
    for (Reservation status : orderStatusList)
    {
      // Both cases call the same predicate, and the switch only routes the id; priorities other
      // than 1 and 2 never pass isSignatureEligible anyway.
      switch (status.getPriority())
      {
        case 1: // delivery
          if (isSignatureEligible(status))
          {
            deliveryIds.add(status.getBookingId());
          }
          break;
        case 2: // pickup
          if (isSignatureEligible(status))
          {
            pickupIds.add(status.getBookingId());
          }
          break;
      }
    }
    if (!pickupIds.isEmpty())
    {
      ArrayList<SignaturePanel> inputPanels = new ArrayList<>();
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_display)
              .setSubTitleResId(R.string.signature_action_onDisplay)
              .setPanelType(SignatureOnDisplayFragment.class.getName()));
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_document)
              .setSubTitleResId(R.string.signature_action_onDocument)
              .setPanelType(DocumentSignatureFragment.class.getName()));

      HintTask task = new HintTask("pickupSignature", SignatureFragment2.class.getName());
      task.getExtras().putInt("itemType", 2);
      task.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(pickupIds));
      task.getExtras().putInt("titleResId", R.string.signature_title);
      task.getExtras().putInt("subTitleResId", R.string.signature_pickup_title);
      task.getExtras().putString("summaryPanel", PickupSummaryFragment.class.getName());
      task.getExtras().putParcelableArrayList("inputPanel", inputPanels);
      task.getExtras().putString("locale", locale);

      taskList.add(task);
    }
    if (!deliveryIds.isEmpty())
    {
      ArrayList<SignaturePanel> inputPanels = new ArrayList<>();
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_display)
              .setSubTitleResId(R.string.signature_action_onDisplay)
              .setPanelType(SignatureOnDisplayFragment.class.getName()));
      inputPanels.add(new SignaturePanel().setTitleResId(R.id.signature_action_on_document)
              .setSubTitleResId(R.string.signature_action_onDocument)
              .setPanelType(DocumentSignatureFragment.class.getName()));

      HintTask task = new HintTask("deliverySignature", SignatureFragment2.class.getName());
      task.getExtras().putInt("itemType", 2);
      task.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(deliveryIds));
      task.getExtras().putInt("titleResId", R.string.signature_title);
      task.getExtras().putInt("subTitleResId", R.string.signature_delivery_title);
      task.getExtras().putString("summaryPanel", SignatureCodSummaryFragment.class.getName());
      task.getExtras().putParcelableArrayList("inputPanel", inputPanels);
      task.getExtras().putString("locale", locale);

      taskList.add(task);
    }
  }

  /**
   * The delivery table equals isSignerEligible's, but hasSkipSignature is the veto here, and
   * pickup street "1"/"2" accepts only the second marker, with no toggle path.
   */
  private boolean isSignatureEligible(Reservation status)
  {
    boolean signatureEligible = false;
    if (hasSkipSignature(status))
    {
      return false;
    }
    MediaItem orders = itemTable.getOrder(status.getCreatedAt());
    switch (status.getPriority())
    {
      case 1: // delivery
        switch (status.getStreet())
        {
          case "1":
          case "2":
            switch (status.getZipCode())
            {
              case "0":
              case "1":
              case "2":
              case "5":
                signatureEligible = true;
                break;
            }
            break;
          case "3":
            switch (status.getZipCode())
            {
              case "100":
              case "102":
              case "103":
              case "104":
              case "105":
              case "106":
              case "107":
              case "108":
              case "109":
              case "110":
              case "111":
              case "112":
              case "113":
                signatureEligible = true;
                break;
            }
            break;
        }
        break;
      case 2: // pickup
        switch (status.getStreet())
        {
          case "1":
          case "2":
            if (orders.hasDuplicate("TCHIBO"))
            {
              signatureEligible = true;
            }
            break;
        }
        break;
    }
    return signatureEligible;
  }

  /**
   * With the toggle on and a priority other than 1, completeness means at least one entry from
   * stopTable.observeStatusById passes CountsFilter; otherwise the parent's rule decides.
   */
  @Override
  public boolean isComplete(Reservation status)
  {
    if (FeatureToggle.isEnabled() && status.getPriority() != 1)
    {
      // counts the entries that have any non-zero count
      Observable filtered = Observable.create(new OnSubscribeFilter(stopTable.observeStatusById(status.getBookingId()), new CountsFilter(this)));
      // The reduction starts at 0 and applies COUNTER once per kept entry; for example, the
      // entries (0,0,0), (0,0,1) and (2,0,0) give 2.
      BlockingObservable awaiter = new BlockingObservable<>(Observable.create(new OnSubscribeReduceSeed(filtered, 0, InternalObservableUtils.COUNTER)));
      Observable identity = Observable.create(new OnSubscribeMap(awaiter.o, UtilityFunctions.Identity.INSTANCE));
      // The default 0 covers an empty stream, which counts as incomplete; the call blocks until
      // the reduction emits, and that happens only once the status stream completes.
      return ((Integer) awaiter.blockForSingle(
              Observable.create(new OnSubscribeLift(identity.onSubscribe, new OperatorSingle<>(0)))
      )).intValue() > 0;
    } else
    {
      return super.isComplete(status);
    }
  }


  /**
   * Only priority 1 reaches the predicate, which also returns false for any other priority.
   */
  private void addRampenGuide(List<Reservation> orderStatusList, List<HintTask> taskList)
  {
    List<Long> orderStatusIds = new ArrayList<>();
    for (Reservation status : orderStatusList)
    {
      switch (status.getPriority())
      {
        case 1: // delivery
          if (isRampenGuideEligible(status))
          {
            orderStatusIds.add(status.getBookingId());
          }
          break;
      }
    }
    if (!orderStatusIds.isEmpty())
    {
      HintTask task = new HintTask("rampenGuide", RatingFragment.class.getName());
      task.getExtras().putInt("itemType", 2);
      task.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(orderStatusIds));
      taskList.add(task);
    }
  }

  /**
   * Streets "1", "2" and "3" qualify when the order has its marker; the order is looked up even
   * before the priority check.
   */
  private boolean isRampenGuideEligible(Reservation status)
  {
    boolean rampenGuideEligible = false;
    MediaItem orders = itemTable.getOrder(status.getCreatedAt());
    switch (status.getPriority())
    {
      case 1: // delivery
        switch (status.getStreet())
        {
          case "1":
          case "2":
          case "3":
            if (orders.hasDuplicate("RAMPENBEWERTUNG"))
            {
              rampenGuideEligible = true;
            }
            break;
        }
    }
    return rampenGuideEligible;
  }

}
