/*
 * Contract for fetching loading records as one list, and for submitting them with capacity,
 * next-stop equipment and stop barcode.
 */
package app.core;

import java.util.List;

import app.core.Observable;

public interface ItemGateway {
	Observable<Void> submitItems(boolean clear, List<LoadingRecord> records,
								 String availableCapacity, String equipmentForNextStop, String stopBarcode);

	Observable<List<LoadingRecord>> fetchItems();
}
