/*
 * View contract for editing an Address: fill the fields, read them back and show validation
 * errors.
 */
package app.core;

import app.core.swapbody.Address;

public interface ICustomerView extends ActivityView {

    void showErrors(ValidationResult result);

    void showAddress(Address address);

    Address getAddress();
}
