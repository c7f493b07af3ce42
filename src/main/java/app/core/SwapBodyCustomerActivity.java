/*
 * Screen for entering a customer address in ten text fields, with one apply command. The presenter
 * is built from the launching Intent's "address" extra and from the location provider of the first
 * registered FeatureFactory, which the presenter uses to validate the address. The presenter then
 * drives the screen through showAddress, getAddress and showErrors. Tapping apply calls the
 * presenter's save, which validates the fields read back by getAddress.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;
import android.os.Bundle;
import android.widget.EditText;

import java.util.List;

public class SwapBodyCustomerActivity
        extends BaseActivity2
        implements ICustomerView {

    private EditText nameInput, name2Input, streetInput, street2Input, ccInput, zipInput, cityInput, contactInput, phoneInput, emailInput;

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return createNavigationPresenter(savedInstanceState);
    }

    public SwapBodyCustomerActivity() {
        super(SwapBodyCustomerActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swapbody_customer_layout;
    }

    protected ICustomerPresenter createNavigationPresenter(Bundle savedInstanceState) {
        // The subscribe side gets a GlobalTaskProvider and the observe side a DefaultTaskProvider;
        // these supply the schedulers for the validation that save runs.
        GlobalTaskProvider subscribeProvider = new GlobalTaskProvider();
        DefaultTaskProvider observeProvider = new DefaultTaskProvider();

        // An Intent with no extras makes this throw NullPointerException.
        Bundle extras = getIntent().getExtras();
        // Stored in the inherited presenter field, which CustomerApplyClickListener reads when
        // apply is tapped.
        this.presenter = new SwapBodyCustomerPresenter<>(
                this,
                (Address) extras.getSerializable("address"),
                findSwapBodyPlugin().getLocationProvider(),
                subscribeProvider,
                observeProvider
        );

        return (ICustomerPresenter)presenter;
    }

    protected FeatureFactory findSwapBodyPlugin() {
        List<FeatureFactory> plugins = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);
        // Any registered FeatureFactory will do, and the first one the registry returns is used.
        // An empty registry stops presenter creation with ErrorCodeException.
        if (plugins.isEmpty()) {
            throw new ErrorCodeException(2000)
                    .withDetail("couldn't find ISwapBodyTrackingPlugin in PluginContainer");
        }
        return plugins.get(0);
    }

    @Override
    protected void initViews() {
        nameInput = (EditText)findViewById(R.id.customer_name_input);
        name2Input = (EditText)findViewById(R.id.customer_name2_input);
        streetInput = (EditText)findViewById(R.id.customer_street_input);
        street2Input = (EditText)findViewById(R.id.customer_street2_input);
        ccInput = (EditText)findViewById(R.id.customer_cc_input);
        zipInput = (EditText)findViewById(R.id.customer_zip_input);
        cityInput = (EditText)findViewById(R.id.customer_city_input);
        contactInput = (EditText)findViewById(R.id.customer_contact_input);
        phoneInput = (EditText)findViewById(R.id.customer_phone_input);
        emailInput = (EditText)findViewById(R.id.customer_email_input);

        // Adds one apply item with action 1. Its listener ignores the item and always calls save.
        CommandBar commandBar = CommandBar.createForActivity(this, new CustomerApplyClickListener(this));
        CommandBarItem applyCommand = new CommandBarItem().setAction(1)
                .setLabel(getString(R.string.swapbody_context_apply));
        commandBar.setItem(applyCommand);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    public void showAddress(Address address) {
        // Each getter result goes straight into its field; a null address throws
        // NullPointerException here.
        nameInput.setText(address.getName());
        name2Input.setText(address.getName2());
        streetInput.setText(address.getStreet());
        street2Input.setText(address.getStreet2());
        ccInput.setText(address.getCountryCode());
        zipInput.setText(address.getZip());
        cityInput.setText(address.getCity());
        contactInput.setText(address.getContact());
        phoneInput.setText(address.getPhone());
        emailInput.setText(address.getEmail());
    }

    @Override
    public Address getAddress() {
        // Builds a new Address from the ten fields' current text on each call; an empty field
        // becomes an empty string, never null.
        return new Address()
                .setName(nameInput.getText().toString())
                .setName2(name2Input.getText().toString())
                .setStreet(streetInput.getText().toString())
                .setStreet2(street2Input.getText().toString())
                .setCountryCode(ccInput.getText().toString())
                .setZip(zipInput.getText().toString())
                .setCity(cityInput.getText().toString())
                .setContact(contactInput.getText().toString())
                .setPhone(phoneInput.getText().toString())
                .setEmail(emailInput.getText().toString());
    }

    @Override
    public void showErrors(ValidationResult result) {
        ValidationResult.ValidationFlags flags = result.getValidation();

        // Flags are matched to fields by position: plateError to name, secondaryPlateError to
        // street, trailerError to zip and countryError to city. Every other field gets 0, which
        // clears its error.
        nameInput.setError(getErrorText(flags.plateError));
        name2Input.setError(getErrorText(0));
        streetInput.setError(getErrorText(flags.secondaryPlateError));
        street2Input.setError(getErrorText(0));
        ccInput.setError(getErrorText(0));
        zipInput.setError(getErrorText(flags.trailerError));
        cityInput.setError(getErrorText(flags.countryError));
        contactInput.setError(getErrorText(0));
        phoneInput.setError(getErrorText(0));
        emailInput.setError(getErrorText(0));
    }

    /**
     * Turns a flag code into a message: 1 gives invalid input and 4 gives required. Anything else,
     * such as 0, returns null, and setError(null) removes the field's error indicator.
     */
    private CharSequence getErrorText(int error) {
        if (error == 1) {
            return getString(R.string.swapbody_invalid_input);
        }

        if (error == 4) {
            return getString(R.string.swapbody_input_required);
        }

        return null;
    }
}
