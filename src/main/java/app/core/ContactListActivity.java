/*
 * Shows contacts in a list and forwards taps to its presenter. ContactItemClickListener maps a tap
 * to an adapter entry, and onContactSelected passes it to ContactListPresenter.selectContact. The
 * presenter answers through showCall or showNoNumberAvailable. The presenter is built here with a
 * TrainingItemSource and two scheduler providers, and it fills the list through showContacts.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

/**
 * Activity to list contacts.
 */
public class ContactListActivity extends BaseActivity2 implements ContactListView {

    ContactListAdapter adapter;
    private ListView contactList;

    public ContactListActivity() {
        super(ContactListActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_layout;
    }

    protected ContactListPresenter onCreatePresenter(Bundle save) {
        // GlobalTaskProvider supplies the subscribe scheduler and DefaultTaskProvider the observe
        // scheduler, matching the constructor's parameter order.
        return new ContactListPresenterImpl(this, new TrainingItemSource(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected void initViews() {
        contactList = (ListView) findViewById(R.id.contact_list);
        contactList.setOnItemClickListener(new ContactItemClickListener(this));
    }

    @Override
    public void showContacts(final List<LocalizedName> contacts) {
        // Only the first list is shown; once an adapter exists, later calls change nothing.
        if (adapter == null) {
            adapter = new ContactListAdapter(this, contacts);
            contactList.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Assumes the base presenter field holds the ContactListPresenter made by createPresenter.
     */
    public void onContactSelected(LocalizedName contact) {
        ((ContactListPresenter) presenter).selectContact(contact);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void showNoNumberAvailable() {
        showToast(getString(R.string.contacts_no_number_available));
    }

    @Override
    public void showCall(Address contact) {
        new PhoneCallAction().perform(contact, this);
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        // The base class's presenter factory hook delegates to onCreatePresenter.
        return onCreatePresenter(savedInstanceState);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }
}
