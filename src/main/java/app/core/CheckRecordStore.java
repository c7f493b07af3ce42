package app.core;

import app.core.swapbody.Address;

/**
 * Looks up validation results by code or by record item. Counts are exposed separately.
 */
public interface CheckRecordStore {

	int getCount();

	ValidationResult findByCode(final String code);

	ValidationResult findByCode(final String code, final boolean flag);

	int getIndex();

	int getTotal();

	ValidationResult findByItem(final Address item);

	/**
	 * The code check under the name the scan mapper calls: findByCode(code, flag).
	 */
	default ValidationResult checkCode(final String code, final boolean flag) {
		return findByCode(code, flag);
	}
}
