/*
 * Screen of the vehicle check where the driver name, registration number and vehicle type are
 * entered. It builds a VehicleSelectPresenter over an InspectionRepository and forwards user
 * events to it: the command bar's confirm goes to onNextClicked and the quit dialog's result 0 to
 * onEditCancelled. The presenter drives the screen back through InspectionReportView, filling the
 * fields via showReport, reading them via getReport and setting the command bar's item and flags.
 * The views and the command bar are looked up in onViewCreated, so those view methods need it to
 * have run.
 */
package app.core;

import kam.android.ids.R;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;

public class VehicleSelectFragment extends BaseScanFragment implements InspectionReportView, ChecklistFragmentContract {

    private ChecklistScreenArgs vehicleSelectData;

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    /**
     * Reads vehicleSelectData, so setArgs must run before the presenter is created.
     */
    protected InspectionActions buildPresenter(Bundle savedInstanceState) {
        InspectionRepository inspectionRepository = new InspectionRepository(new VehicleCheckComponents(e()), new XmlSubmissionWriter());

        return new VehicleSelectPresenter(this, vehicleSelectData, inspectionRepository);
    }

    public static ClassTag factory() {
        return new ClassTag(VehicleSelectFragment.class);
    }

    private Spinner vehicleTypeSpinner;
    private EditText driverNameEdit;
    private EditText regNumberEdit;

    /**
     * Opaque grey ARGB colour applied to the vehicle type label in onViewCreated.
     */
    private final int highlightColor = 0xFF9C9C9C;
    private final int hintColor = 0xFF53A2D2;

    public VehicleSelectFragment() {
        super(VehicleSelectFragment.class.getName());
    }

    /**
     * Shows the quit confirmation dialog, whose result goes to QuitDialogListener; the presenter
     * calls this from isEditing.
     */
    @Override
    public void hideProgress() {
        showConfirmDialog(
                I_(R.string.vehiclecheck_question_quit),
                I_(R.string.vehiclecheck_info_input_will_be_lost),
                new QuitDialogListener(this),
                null
        );
    }

    @Override
    public void setArgs(ChecklistScreenArgs args) {
        vehicleSelectData = args;
    }

    @Override
    public boolean hasUnsavedChanges() {
        // VehicleSelectPresenter.isEditing opens the quit dialog and returns false.
        InspectionActions p = (InspectionActions) presenter;
        return p.isEditing();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txtView = (TextView) findViewById2(R.id.vehiclecheck_select_txtVehicleType);
        txtView.setTextColor(highlightColor);
        vehicleTypeSpinner = (Spinner) findViewById2(R.id.vehiclecheck_select_spnVehicleTypes);
        driverNameEdit = (EditText) findViewById2(R.id.vehiclecheck_select_vehicle_driverName);
        regNumberEdit = (EditText) findViewById2(R.id.vehiclecheck_select_vehicle_regnr);

        // keep the existing filters and force upper case on the registration number
        InputFilter[] filters = regNumberEdit.getFilters();
        InputFilter[] changedFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, changedFilters, 0, filters.length);
        // AllCaps goes last, so it upper-cases whatever the earlier filters let through.
        changedFilters[filters.length] = new InputFilter.AllCaps();

        regNumberEdit.setFilters(changedFilters);

        // One watcher instance observes both text fields.
        TextWatcher watcher = createTextWatcher();
        driverNameEdit.addTextChangedListener(watcher);
        regNumberEdit.addTextChangedListener(watcher);

        BaseActivity2 activity = (BaseActivity2) getActivity();
        // The command bar belongs to the activity, with ConfirmListener2 routing its command to
        // the presenter; actionBar stays null until this line runs.
        actionBar = CommandBar.createForActivity(activity, new ConfirmListener2(this));

    }

    private CommandBar actionBar;
    @Override
    public CommandBarItem getState() {
        return actionBar.getItem();
    }

    @Override
    public void setState(CommandBarItem item) {
        actionBar.setItem(item);
    }

    /**
     * A true argument hides the command bar and false shows it.
     */
    @Override
    public void setEnabled(boolean done) {
        actionBar.setHidden(done);
    }

    /**
     * The flag goes to the command bar's enabled state.
     */
    @Override
    public void setVisible(boolean enabled) {
        actionBar.setEnabled(enabled);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vehiclecheck_select_vehicle_layout;
    }

    /**
     * Driver name text goes into vin, registration text into registration, the selected type's
     * code into mileage and its label into driverId; with no selection both of those are null.
     */
    @Override
    public CheckParams getReport() {
        return new CheckParams()
                .setVin(driverNameEdit.getText().toString())
                .setRegistration(regNumberEdit.getText().toString())
                .setMileage(vehicleTypeSpinner.getSelectedItem() == null ? null : ((VehicleTypeItem) vehicleTypeSpinner.getSelectedItem()).code)
                .setDriverId(vehicleTypeSpinner.getSelectedItem() == null ? null : vehicleTypeSpinner.getSelectedItem().toString());
    }

    @Override
    public void showReport(String driverName, String mileage,
                           String regNumber, Map<String, ConditionHolder> answerTypes) {

        // One spinner item per answer type, in the map's iteration order, labelled with the
        // condition text for the current language.
        VehicleTypeItem[] typeItems = new VehicleTypeItem[answerTypes.size()];

        int i = 0;
        for (Map.Entry<String, ConditionHolder> entry : answerTypes.entrySet()) {
            // The label is looked up by the locale's language code, for example en for an English
            // locale.
            typeItems[i++] = new VehicleTypeItem(entry.getKey(), entry.getValue().getCondition().get(getLocale().getLanguage()));
        }

        ArrayAdapter<VehicleTypeItem> spinnerAdapter =
                new ArrayAdapter<>(
                        e(),
                        android.R.layout.simple_spinner_dropdown_item,
                        typeItems);

        vehicleTypeSpinner.setAdapter(spinnerAdapter);
        // The first type is the default; a non-empty mileage code then selects the matching type
        // instead.
        vehicleTypeSpinner.setSelection(0);

        if (!StringUtils.isEmpty(mileage)) {
            // The lookup item needs only the code because VehicleTypeItem equality uses code
            // alone; getPosition returns -1 for an unknown code.
            vehicleTypeSpinner.setSelection(spinnerAdapter.getPosition(new VehicleTypeItem(mileage, null)));
        }

        // The driver name fills only an empty field, so typed text survives a refill; once a name
        // is there, focus moves to the registration field.
        if (StringUtils.isEmpty(driverNameEdit.getText().toString())) {
            driverNameEdit.setText(driverName);

            if (!StringUtils.isEmpty(driverName)) {
                regNumberEdit.requestFocus();
            }
        }

        // Unlike the driver name, the registration number is overwritten on every call.
        regNumberEdit.setText(regNumber);
    }

    /**
     * Spinner entry: the adapter shows toString, which is the label, while the code identifies the
     * entry.
     */
    class VehicleTypeItem {

        VehicleTypeItem(String code, String label) {
            this.code = code;
            this.label = label;
        }

        public String code;

        private String label;

        @Override
        public String toString() {
            return label;
        }

        // items are identified by their code only, so a lookup item may carry no label
        @Override
        public int hashCode() {
            // code must be non-null, as hashing and equality both dereference it.
            return code.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof VehicleTypeItem)) return false;
            return code.equals(((VehicleTypeItem) obj).code);
        }
    }

    private TextWatcher createTextWatcher() {
        return new FormTextWatcher(this);
    }

    /**
     * From API 24 on, the first locale in the configuration's locale list; earlier, the single
     * deprecated locale field.
     */
    private Locale getLocale() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return e().getResources().getConfiguration().getLocales().get(0);
        } else
            return e().getResources().getConfiguration().locale;
    }

}
