/*
 * Holds three groups of loading equipment types and a fixed deviation list, and picks which group
 * to emit from a stock type and a feature toggle. The constructor adds two entries to the
 * inherited equipmentTypes map, then fills a DM map and a map of other types. types() streams the
 * values of one local map, and type() resolves a code against the DM map before falling back to
 * the inherited lookup.
 */
package app.core;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Catalog of loading equipment types and deviations
 */
public class LoadingEquipmentTypes extends DefaultLoadingEquipmentRepository {
	
	/**
	 * Ten types with orders 1 to 10; both this map and otherEquipmentTypes hold an FP entry, with
	 * different order values.
	 */
	private final Map<String, LoadingEquipmentType> dmEquipmentTypes = new HashMap<>();
	private final Map<String, LoadingEquipmentType> otherEquipmentTypes = new HashMap<>();
	
	/**
	 * DE and RA go into the inherited map, so they are reached only through inherited lookups and
	 * never through types().
	 */
	LoadingEquipmentTypes() {
		this.equipmentTypes.put("DE", new LoadingEquipmentType("DE").setShortNameKey("loading_equipment_types_short_DE").setNameKey("loading_equipment_types_DE").setOrder(20).setEnabled(true));
		this.equipmentTypes.put("RA", new LoadingEquipmentType("RA").setShortNameKey("loading_equipment_types_short_RA").setNameKey("loading_equipment_types_RA").setOrder(21).setEnabled(true));

		registerOtherTypes();
		registerDmTypes();
	}
	
	/**
	 * Three types with orders 1 to 3, emitted only when the toggle is on and the stock type does
	 * not contain "DM".
	 */
	private void registerOtherTypes() {
		otherEquipmentTypes.put("FP", new LoadingEquipmentType("FP").setShortNameKey("loading_equipment_types_short_FP").setNameKey("loading_equipment_types_FP").setOrder(1).setEnabled(true));
		otherEquipmentTypes.put("GP", new LoadingEquipmentType("GP").setShortNameKey("loading_equipment_types_short_GP").setNameKey("loading_equipment_types_GP").setOrder(2).setEnabled(true));
		otherEquipmentTypes.put("RT", new LoadingEquipmentType("RT").setShortNameKey("loading_equipment_types_short_RT").setNameKey("loading_equipment_types_RT").setOrder(3).setEnabled(true));
	}
	
	private void registerDmTypes() {
		dmEquipmentTypes.put("CP", new LoadingEquipmentType("CP").setShortNameKey("loading_equipment_types_short_CP").setNameKey("loading_equipment_types_CP").setOrder(1).setEnabled(true));
		dmEquipmentTypes.put("DD", new LoadingEquipmentType("DD").setShortNameKey("loading_equipment_types_short_DD").setNameKey("loading_equipment_types_DD").setOrder(2).setEnabled(true));
		dmEquipmentTypes.put("DSO", new LoadingEquipmentType("DSO").setShortNameKey("loading_equipment_types_short_DSO").setNameKey("loading_equipment_types_DSO").setOrder(3).setEnabled(true));
		dmEquipmentTypes.put("DSR", new LoadingEquipmentType("DSR").setShortNameKey("loading_equipment_types_short_DSR").setNameKey("loading_equipment_types_DSR").setOrder(4).setEnabled(true));
		dmEquipmentTypes.put("EP", new LoadingEquipmentType("EP").setShortNameKey("loading_equipment_types_short_EP").setNameKey("loading_equipment_types_EP").setOrder(5).setEnabled(true));
		dmEquipmentTypes.put("FP", new LoadingEquipmentType("FP").setShortNameKey("loading_equipment_types_short_FP").setNameKey("loading_equipment_types_FP").setOrder(6).setEnabled(true));
		dmEquipmentTypes.put("HC", new LoadingEquipmentType("HC").setShortNameKey("loading_equipment_types_short_HC").setNameKey("loading_equipment_types_HC").setOrder(7).setEnabled(true));
		dmEquipmentTypes.put("KBX", new LoadingEquipmentType("KBX").setShortNameKey("loading_equipment_types_short_KBX").setNameKey("loading_equipment_types_KBX").setOrder(8).setEnabled(true));
		dmEquipmentTypes.put("VC", new LoadingEquipmentType("VC").setShortNameKey("loading_equipment_types_short_VC").setNameKey("loading_equipment_types_VC").setOrder(9).setEnabled(true));
		dmEquipmentTypes.put("KUP", new LoadingEquipmentType("KUP").setShortNameKey("loading_equipment_types_short_KUP").setNameKey("loading_equipment_types_KUP").setOrder(10).setEnabled(true));
	}
	
	@Override
	public void populateDeviations() {
		// Keys run 1 to 6 and 8 to 13, and each order equals its numeric key.
		this.deviations.put("1", new LoadingDeviation("1").setText("loading_equipment_deviation_damaged").setOrder(1));
		this.deviations.put("2", new LoadingDeviation("2").setText("loading_equipment_deviation_shortages").setOrder(2));
		this.deviations.put("3", new LoadingDeviation("3").setText("loading_equipment_deviation_customer_pallet").setOrder(3));
		this.deviations.put("4", new LoadingDeviation("4").setText("loading_equipment_deviation_disposable_pallet").setOrder(4));
		this.deviations.put("5", new LoadingDeviation("5").setText("loading_equipment_deviation_export").setOrder(5));
		this.deviations.put("6", new LoadingDeviation("6").setText("loading_equipment_deviation_fair").setOrder(6));
		this.deviations.put("8", new LoadingDeviation("8").setText("loading_equipment_deviation_port_airport").setOrder(8));
		this.deviations.put("9", new LoadingDeviation("9").setText("loading_equipment_deviation_roadworks").setOrder(9));
		this.deviations.put("10", new LoadingDeviation("10").setText("loading_equipment_deviation_dplticket").setOrder(10));
		this.deviations.put("11", new LoadingDeviation("11").setText("loading_equipment_deviation_no_le_for_swap_available").setOrder(11));
		this.deviations.put("12", new LoadingDeviation("12").setText("loading_equipment_deviation_no_swap_customer_own").setOrder(12));
		this.deviations.put("13", new LoadingDeviation("13").setText("loading_equipment_deviation_pallet_ticket").setOrder(13));
	}
	
	@Override
	public Observable<LoadingEquipmentType> types(String stockType) {
		// An empty stock type yields no items whatever the toggle says.
		if (TextUtils.isEmpty(stockType)) {
			return Observable.empty();
		} else if (stockType.equals("DM")) {
			Collection<app.core.LoadingEquipmentType> dmTypes = this.dmEquipmentTypes.values();
			return Observable.create(new OnSubscribeFromIterable(dmTypes));
		}
		// With the toggle on, a stock type merely containing "DM", such as "XDM", also gets the DM
		// types, and any other non-empty value gets the other types. With it off, only an exact
		// "DM" yields items.
		if (FeatureToggle.isEnabled()) {
			if (stockType.contains("DM")) {
				Collection<app.core.LoadingEquipmentType> dmTypes = this.dmEquipmentTypes.values();
				return Observable.create(new OnSubscribeFromIterable(dmTypes));
			} else {
				Collection<app.core.LoadingEquipmentType> dmTypes = this.otherEquipmentTypes.values();
				return Observable.create(new OnSubscribeFromIterable(dmTypes));
			}
		} else {
			return Observable.empty();
		}
	}
	
	@Override
	public app.core.LoadingEquipmentType type(String code) {
		// A DM entry wins over the inherited lookup, so "FP" resolves to the DM type with order 6;
		// otherEquipmentTypes is never consulted here.
		LoadingEquipmentType dm = this.dmEquipmentTypes.get(code);
		return dm != null ? dm : super.type(code);
	}
	
}
