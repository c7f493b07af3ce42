package app.core;

import java.util.List;

import app.core.aVV;

/**
 * Reads and submits loading records; clear decides which counter gets quantities.
 */
public interface ItemGateway {
	aVV<Void> submitItems(boolean clear, List<LoadingRecord> records,
								 String availableCapacity, String equipmentForNextStop, String stopBarcode);

	aVV<List<LoadingRecord>> fetchItems();
}
