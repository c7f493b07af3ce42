/*
 * Rules behind the CheckRecordStore lookups. Over-long codes, non-unique values and gaps in an
 * address each map to a result code, and the three getters return fixed numbers.
 */
package app.core;

import app.core.swapbody.Address;

/**
 * Provides validation for Address and Swapbody fields.
 */
public class InputValidator implements CheckRecordStore {

    @Override
    public ValidationResult findByCode(String code) {
        // A length above 100 gives code 2, otherwise 0; for example, a 101-character code yields
        // 2. A null code throws.
        int validationResult = code.length() > 100 ? 2 : 0;
        return new ValidationResult(validationResult, null);
    }

    @Override
    public ValidationResult findByCode(String type, boolean unique) {
        // The type argument is not used; only the unique flag decides, giving 0 when unique and 5
        // otherwise.
        int unique1 = (unique) ? 0 : 5;
        return new ValidationResult(unique1, null);
    }

    @Override
    public ValidationResult findByItem(Address address) {
        // Each empty field clears validComplete and sets its own flag to 4, so callers see every
        // missing part, not only the first. For example, a missing zip and city give code 1 with
        // trailerError and countryError at 4.
        boolean validComplete = true;

        ValidationResult.ValidationFlags validationFlags = new ValidationResult.ValidationFlags();

        if(StringUtils.isEmpty(address.getName())) {
            validComplete = false;
            validationFlags.plateError = 4;
        }
        if(StringUtils.isEmpty(address.getStreet())) {
            validComplete = false;
            validationFlags.secondaryPlateError = 4;
        }
        if(StringUtils.isEmpty(address.getZip())) {
            validComplete = false;
            validationFlags.trailerError = 4;
        }
        if(StringUtils.isEmpty(address.getCity())) {
            validComplete = false;
            validationFlags.countryError = 4;
        }

        return new ValidationResult(validComplete ? 0 : 1, validationFlags);
    }

    @Override
    public int getTotal() {
        return 20;
    }

    @Override
    public int getIndex() {
        return 70;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
