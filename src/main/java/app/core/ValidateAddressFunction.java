/*
 * Map step in SwapBodyCustomerPresenter's save: turns each emitted Address into the
 * ValidationResult that the CheckRecordStore's findByItem returns for it.
 */
package app.core;

import app.core.swapbody.Address;

class ValidateAddressFunction implements Func1<Address, ValidationResult> {

    final SwapBodyCustomerPresenter presenter;
    final CheckRecordStore validator;

    ValidateAddressFunction(SwapBodyCustomerPresenter presenter, CheckRecordStore validator) {
        this.presenter = presenter;
        this.validator = validator;
    }

    @Override
    public ValidationResult call(Address address) {
        return validator.findByItem(address);
    }

}
