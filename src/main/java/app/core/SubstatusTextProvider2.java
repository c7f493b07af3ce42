/*
 * Maps a task type, a main status and a substatus code to a localized text, and builds the ordered
 * lists of selectable substatus codes with their texts. getSubstatusText picks one of five private
 * lookup tables by task type and main status, and buildStatusPairs calls it for each code it
 * offers, so every offered text comes through that same table choice. Some delivery entries appear
 * only when the passed orders meet conditions checked against the equipment request store or their
 * stop counts.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

/**
 * Provides status and substatus texts and the selectable substatus lists
 */
public class SubstatusTextProvider2 extends AbstractStatusDisplay {
	
	/**
	 * Provides the text of a substatus
	 * 
	 * @param ctx context used to resolve the string
	 * @param mainStatus main status code like "1", "2", "3" or "5"
	 * @param substatusCode code of the substatus
	 * @param taskType 1 for delivery, 2 for pickup
	 * @return the substatus text, or null if none applies
	 */
	public String getSubstatusText(Context ctx, String mainStatus,
								   String substatusCode, Integer taskType) {
		// A null code returns null before taskType is unboxed; a null taskType past this point
		// throws a NullPointerException from the switch.
		if (substatusCode == null) {
			return null;
		}
		
		// Zero marks that no table was chosen: task types other than 1 and 2, or main statuses
		// without a case (e.g. delivery with "5"), leave it 0 and the method returns null. A
		// chosen table never returns 0, since unknown codes map to the default text.
		int id = 0;
		switch (taskType) {
			case 2:
				// Pickup uses the 900 table for statuses 1 and 2, the 200 table for 5 and the 510
				// table for 3.
				switch (mainStatus) {
					case "1":
						id = getPickup900StringId(substatusCode);
						break;
					case "2":
						// Under status 2 the code "0" shows the 900_1 text instead of 900_0; other
						// codes use the same table as status 1.
						if (substatusCode.equals("0")) {
							id = R.string.substatus_order_pickup_900_1;
						}
						else {
							id = getPickup900StringId(substatusCode);
						}
						break;
					case "5":
						id = getPickup200StringId(substatusCode);
						break;
					case "3":
						id = getPickup510StringId(substatusCode);
						break;
				}
				break;
			case 1:
				// Delivery uses the 900 table for statuses 1 and 2 and the 710 table for 3.
				switch (mainStatus) {
					case "1":
						id = getDelivery900StringId(substatusCode);
						break;
					case "2":
						// Same special case for delivery: status 2 with code "0" gives 900_1.
						if (substatusCode.equals("0")) {
							id = R.string.substatus_order_delivery_900_1;
						}
						else {
							id = getDelivery900StringId(substatusCode);
						}
						break;
					case "3":
						id = getDelivery710StringId(substatusCode);
						break;
				}
				break;
		}
		if (id != 0) {
			return ctx.getResources().getString(id);
		}
		else {
			return null;
		}
	}
	
	@Override
	public List<Pair<String, String>> buildDetailPairs(Context context,
													   List<Reservation> orders, Integer taskType) {
		// The orders are ignored; the list is always the statuses "1" and "3" with texts from the
		// inherited getStatusText.
		List<Pair<String, String>> entries = new ArrayList<>();
		entries.add(new Pair<>("1", getStatusText(context, "1", taskType)));
		entries.add(new Pair<>("3", getStatusText(context, "3", taskType)));
		return entries;
	}
	
	@Override
	public List<Pair<String, String>> buildStatusPairs(Context context,
													   String mainStatus, List<Reservation> orders) {
		List<Pair<String, String>> entries = new ArrayList<>();
		// The first order's priority decides the task type for the whole list, so an empty list
		// throws IndexOutOfBoundsException; a type other than 1 or 2 returns an empty list.
		int taskType = orders.get(0).getPriority();
		switch (taskType) {
			case 1:
				// Each pair is code and text, added in display order; statuses without a branch
				// here give an empty list.
				if (mainStatus.equals("1")) {
					entries.add(new Pair<>("0", getSubstatusText(context, "1", "0", 1)));
					// "10" is offered only when no order has an active equipment request.
					if (!anyHasActiveRequest(orders)) {
						entries.add(new Pair<>("10", getSubstatusText(context, "1", "10", 1)));
					}
					entries.add(new Pair<>("2", getSubstatusText(context, "1", "2", 1)));
					// "5" is offered only when at least one order has fewer stops than its sort
					// index.
					if (anyPartiallyLoaded(orders)) {
						entries.add(new Pair<>("5", getSubstatusText(context, "1", "5", 1)));
					}
					entries.add(new Pair<>("6", getSubstatusText(context, "1", "6", 1)));
				}
				else if (mainStatus.equals("3")) {
					// Twenty-two codes, listed in a fixed display order rather than numeric order.
					entries.add(new Pair<>("202", getSubstatusText(context, "3", "202", 1)));
					entries.add(new Pair<>("200", getSubstatusText(context, "3", "200", 1)));
					entries.add(new Pair<>("203", getSubstatusText(context, "3", "203", 1)));
					entries.add(new Pair<>("204", getSubstatusText(context, "3", "204", 1)));
					entries.add(new Pair<>("100", getSubstatusText(context, "3", "100", 1)));
					entries.add(new Pair<>("212", getSubstatusText(context, "3", "212", 1)));
					entries.add(new Pair<>("103", getSubstatusText(context, "3", "103", 1)));
					entries.add(new Pair<>("213", getSubstatusText(context, "3", "213", 1)));
					entries.add(new Pair<>("105", getSubstatusText(context, "3", "105", 1)));
					entries.add(new Pair<>("104", getSubstatusText(context, "3", "104", 1)));
					entries.add(new Pair<>("111", getSubstatusText(context, "3", "111", 1)));
					entries.add(new Pair<>("110", getSubstatusText(context, "3", "110", 1)));
					entries.add(new Pair<>("201", getSubstatusText(context, "3", "201", 1)));
					entries.add(new Pair<>("205", getSubstatusText(context, "3", "205", 1)));
					entries.add(new Pair<>("106", getSubstatusText(context, "3", "106", 1)));
					entries.add(new Pair<>("107", getSubstatusText(context, "3", "107", 1)));
					entries.add(new Pair<>("109", getSubstatusText(context, "3", "109", 1)));
					entries.add(new Pair<>("102", getSubstatusText(context, "3", "102", 1)));
					entries.add(new Pair<>("113", getSubstatusText(context, "3", "113", 1)));
					entries.add(new Pair<>("112", getSubstatusText(context, "3", "112", 1)));
					entries.add(new Pair<>("206", getSubstatusText(context, "3", "206", 1)));
					entries.add(new Pair<>("220", getSubstatusText(context, "3", "220", 1)));
				}
				break;
			case 2:
				// Pickup status 1 offers the five codes of the 900 pickup table.
				if (mainStatus.equals("1")) {
					entries.add(new Pair<>("0", getSubstatusText(context, "1", "0", 2)));
					entries.add(new Pair<>("10", getSubstatusText(context, "1", "10", 2)));
					entries.add(new Pair<>("11", getSubstatusText(context, "1", "11", 2)));
					entries.add(new Pair<>("12", getSubstatusText(context, "1", "12", 2)));
					entries.add(new Pair<>("13", getSubstatusText(context, "1", "13", 2)));
				}
				else if (mainStatus.equals("3")) {
					// Fourteen codes, 601 to 614, in a fixed display order; each has its own entry
					// in the 510 table.
					entries.add(new Pair<>("604", getSubstatusText(context, "3", "604", 2)));
					entries.add(new Pair<>("607", getSubstatusText(context, "3", "607", 2)));
					entries.add(new Pair<>("601", getSubstatusText(context, "3", "601", 2)));
					entries.add(new Pair<>("610", getSubstatusText(context, "3", "610", 2)));
					entries.add(new Pair<>("602", getSubstatusText(context, "3", "602", 2)));
					entries.add(new Pair<>("603", getSubstatusText(context, "3", "603", 2)));
					entries.add(new Pair<>("606", getSubstatusText(context, "3", "606", 2)));
					entries.add(new Pair<>("613", getSubstatusText(context, "3", "613", 2)));
					entries.add(new Pair<>("608", getSubstatusText(context, "3", "608", 2)));
					entries.add(new Pair<>("605", getSubstatusText(context, "3", "605", 2)));
					entries.add(new Pair<>("612", getSubstatusText(context, "3", "612", 2)));
					entries.add(new Pair<>("611", getSubstatusText(context, "3", "611", 2)));
					entries.add(new Pair<>("614", getSubstatusText(context, "3", "614", 2)));
					entries.add(new Pair<>("609", getSubstatusText(context, "3", "609", 2)));
				}
				else if (mainStatus.equals("5")) {
					// Status 5 offers the three codes of the 200 pickup table.
					entries.add(new Pair<>("601", getSubstatusText(context, "5", "601", 2)));
					entries.add(new Pair<>("602", getSubstatusText(context, "5", "602", 2)));
					entries.add(new Pair<>("603", getSubstatusText(context, "5", "603", 2)));
				}
				break;
		}
		return entries;
	}
	
	private boolean hasActiveRequest(Reservation order) {
		// An order counts as having an active request when the store holds a non-null value for
		// its creation time.
		return StoreHolder2.Instance.getComponent().getEquipmentRequestStore().findStockFor(order.getCreatedAt()).getValue() != null;
	}
	
	/**
	 * Stops at the first order with a request; an empty list gives false, which lets "10" be
	 * offered.
	 */
	private boolean anyHasActiveRequest(List<Reservation> orders) {
		if (!orders.isEmpty()) {
			for (Reservation order : orders) {
				if (hasActiveRequest(order)) {
					return true;
				}
			}
		}
		return false;
	}
	
	private boolean anyPartiallyLoaded(List<Reservation> orders) {
		if (!orders.isEmpty()) {
			for (Reservation order : orders) {
				// Example: 3 stops against a sort index of 5 counts as partially loaded; 5 against
				// 5 does not.
				if (order.getStopCount() < order.getSortIndex()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Codes outside 601 to 603 give the default text rather than 0, so getSubstatusText still
	 * returns a string.
	 */
	private int getPickup200StringId(String substatusCode) {
		switch (substatusCode) {
			case "601":
				return R.string.substatus_order_pickup_200_601;
			case "602":
				return R.string.substatus_order_pickup_200_602;
			case "603":
				return R.string.substatus_order_pickup_200_603;
			default:
				return R.string.substatus_order_default;
		}
	}
	
	/**
	 * Covers 601 to 614, the same codes buildStatusPairs offers for pickup status 3.
	 */
	private int getPickup510StringId(String substatusCode) {
		switch (substatusCode) {
			case "601":
				return R.string.substatus_order_pickup_510_601;
			case "602":
				return R.string.substatus_order_pickup_510_602;
			case "603":
				return R.string.substatus_order_pickup_510_603;
			case "604":
				return R.string.substatus_order_pickup_510_604;
			case "605":
				return R.string.substatus_order_pickup_510_605;
			case "606":
				return R.string.substatus_order_pickup_510_606;
			case "607":
				return R.string.substatus_order_pickup_510_607;
			case "608":
				return R.string.substatus_order_pickup_510_608;
			case "609":
				return R.string.substatus_order_pickup_510_609;
			case "610":
				return R.string.substatus_order_pickup_510_610;
			case "611":
				return R.string.substatus_order_pickup_510_611;
			case "612":
				return R.string.substatus_order_pickup_510_612;
			case "613":
				return R.string.substatus_order_pickup_510_613;
			case "614":
				return R.string.substatus_order_pickup_510_614;
			default:
				return R.string.substatus_order_default;
		}
	}
	
	/**
	 * Shared by pickup statuses 1 and 2; under status 2 the code "0" never reaches this table.
	 */
	private int getPickup900StringId(String substatusCode) {
		switch (substatusCode) {
			case "0":
				return R.string.substatus_order_pickup_900_0;
			case "10":
				return R.string.substatus_order_pickup_900_10;
			case "11":
				return R.string.substatus_order_pickup_900_11;
			case "12":
				return R.string.substatus_order_pickup_900_12;
			case "13":
				return R.string.substatus_order_pickup_900_13;
			default:
				return R.string.substatus_order_default;
		}
	}
	
	/**
	 * Holds more codes than buildStatusPairs offers for delivery status 3, such as 108 and 207;
	 * those still resolve when passed in directly.
	 */
	private int getDelivery710StringId(String substatusCode) {
		switch (substatusCode) {
			case "100":
				return R.string.substatus_order_delivery_710_100;
			case "102":
				return R.string.substatus_order_delivery_710_102;
			case "103":
				return R.string.substatus_order_delivery_710_103;
			case "104":
				return R.string.substatus_order_delivery_710_104;
			case "105":
				return R.string.substatus_order_delivery_710_105;
			case "106":
				return R.string.substatus_order_delivery_710_106;
			case "107":
				return R.string.substatus_order_delivery_710_107;
			case "108":
				return R.string.substatus_order_delivery_710_108;
			case "109":
				return R.string.substatus_order_delivery_710_109;
			case "110":
				return R.string.substatus_order_delivery_710_110;
			case "111":
				return R.string.substatus_order_delivery_710_111;
			case "112":
				return R.string.substatus_order_delivery_710_112;
			case "113":
				return R.string.substatus_order_delivery_710_113;
			case "200":
				return R.string.substatus_order_delivery_710_200;
			case "201":
				return R.string.substatus_order_delivery_710_201;
			case "202":
				return R.string.substatus_order_delivery_710_202;
			case "203":
				return R.string.substatus_order_delivery_710_203;
			case "204":
				return R.string.substatus_order_delivery_710_204;
			case "205":
				return R.string.substatus_order_delivery_710_205;
			case "206":
				return R.string.substatus_order_delivery_710_206;
			case "207":
				return R.string.substatus_order_delivery_710_207;
			case "213":
				return R.string.substatus_order_delivery_710_213;
			case "214":
				return R.string.substatus_order_delivery_710_214;
			case "215":
				return R.string.substatus_order_delivery_710_215;
			case "216":
				return R.string.substatus_order_delivery_710_216;
			case "217":
				return R.string.substatus_order_delivery_710_217;
			case "220":
				return R.string.substatus_order_delivery_710_220;
			default:
				return R.string.substatus_order_default;
		}
	}

	/**
	 * Shared by delivery statuses 1 and 2; it covers the five codes offered for status 1 plus "1".
	 */
	private int getDelivery900StringId(String substatusCode) {
		switch (substatusCode) {
			case "0":
				return R.string.substatus_order_delivery_900_0;
			case "1":
				return R.string.substatus_order_delivery_900_1;
			case "2":
				return R.string.substatus_order_delivery_900_2;
			case "10":
				return R.string.substatus_order_delivery_900_10;
			case "5":
				return R.string.substatus_order_delivery_900_5;
			case "6":
				return R.string.substatus_order_delivery_900_6;
			default:
				return R.string.substatus_order_default;
		}
	}
}
