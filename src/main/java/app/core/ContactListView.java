/*
 * Declares the callbacks ContactListPresenterImpl uses to show contacts, calls and missing
 * numbers.
 */
package app.core;

import java.util.List;

public interface ContactListView extends ActivityView {

    void showContacts(List<LocalizedName> contacts);

    void showCall(Address contact);

    void showNoNumberAvailable();
}
