/*
 * Screen for entering the tour start or tour end mileage together with its date and time.
 * providePresenter builds a MileagePresenterImpl from intent extras. The presenter then calls
 * showRecord, which fills the fields and enables only the active phase's controls.
 * SaveClickListener on the command bar sends readMileage and getCurrentPartial to recordPoint, and
 * the presenter triggers the error methods, which show dialogs. Methods that need the phase ask
 * presenter.isTourEnd, except showRecord, which receives the phase as an argument.
 */
package app.core;

import kam.android.ids.R;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MileageActivity
        extends BaseActivity2
        implements MileageView {

    private View baseView;
    /**
     * Created in initViews; setState, getState, setEnabled and setVisible all delegate to it.
     */
    private CommandBar actionController;

    DateRangeView tourStartDateButton;
    TimeRangeTextView tourStartTimeButton;
    EditText tourStartMileageField;
    TimeRangeTextView tourEndTimeButton;
    DateRangeView tourEndDateButton;
    EditText tourEndMileageField;

    /**
     * Base-class hook; the activity's presenter is whatever providePresenter returns.
     */
    @Override
    protected NavigationPresenter createPresenter(Bundle bundle) {
        return providePresenter(bundle);
    }

    public MileageActivity() {
        super(MileageActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mileage_layout;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    protected MileagePresenter providePresenter(Bundle savedInstanceState) {
        // The "MILEAGE" extra selects the phase; "isBackEnabled" defaults to true when missing.
        String s = this.getIntent().getStringExtra("MILEAGE");
        boolean isBackEnabled = this.getIntent().getBooleanExtra("isBackEnabled", true);
        return new MileagePresenterImpl(this, MileagePluginLocator.getMileagePlugin(), new GlobalTaskProvider(), new DefaultTaskProvider())
                .setPhase(parsePhase(s))
                .setBackEnabled(isBackEnabled);
    }

    private TourPhase parsePhase(String phase) {
        // Only the exact text "TOUR_END" gives TOUR_END. Null, empty or any other text, for
        // example "tour_end", gives TOUR_START.
        if (phase == null || phase.isEmpty())
            return TourPhase.TOUR_START;

        return phase.equals("TOUR_END") ? TourPhase.TOUR_END : TourPhase.TOUR_START;
    }

    @Override
    protected void initViews() {
        // Each date and time control gets its own click and focus listener instances bound to this
        // activity. Each mileage field gets a new MileageTextWatcher and an editor-action
        // listener.
        this.baseView = this.findViewById(R.id.mileage_layout_cntBaseView);
        this.actionController = CommandBar.createForActivity(this, new SaveClickListener(this));
        this.tourStartDateButton = (DateRangeView) this.findViewById(R.id.mileage_layout_btnTourStartDate);
        this.tourStartDateButton.setOnClickListener(new ClickCancelListener(this));
        this.tourStartDateButton.setOnFocusChangeListener(new FocusCancelListener(this));
        this.tourStartTimeButton = (TimeRangeTextView) this.findViewById(R.id.mileage_layout_btnTourStartTime);
        this.tourStartTimeButton.setOnClickListener(new ClickSaveListener(this));
        this.tourStartTimeButton.setOnFocusChangeListener(new FocusSaveListener(this));
        this.tourStartMileageField = (EditText) this.findViewById(R.id.mileage_layout_edtTourStartMileage);
        this.tourStartMileageField.addTextChangedListener(this.getActionState());
        this.tourStartMileageField.setOnEditorActionListener(new EditorGoListener(this));
        this.tourEndDateButton = (DateRangeView) this.findViewById(R.id.mileage_layout_btnTourEndDate);
        this.tourEndDateButton.setOnClickListener(new ClickCloseListener(this));
        this.tourEndDateButton.setOnFocusChangeListener(new FocusCloseListener(this));
        this.tourEndTimeButton = (TimeRangeTextView) this.findViewById(R.id.mileage_layout_btnTourEndTime);
        this.tourEndTimeButton.setOnClickListener(new ClickLoadListener(this));
        this.tourEndTimeButton.setOnFocusChangeListener(new FocusLoadListener(this));
        this.tourEndMileageField = (EditText) this.findViewById(R.id.mileage_layout_edtTourEndMileage);
        this.tourEndMileageField.addTextChangedListener(this.getActionState());
        this.tourEndMileageField.setOnEditorActionListener(new EditorDoneListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title follows the phase, then the save control is re-evaluated against the current
        // field text.
        if (((MileagePresenter) this.presenter).isTourEnd()) {
            this.setTitleRes(R.string.mileage_tourend_title);
        } else {
            this.setTitleRes(R.string.mileage_tourstart_title);
        }
        this.updateSaveEnabled();
    }

    final void focusBaseView() {
        // Moves focus off the input fields onto the container before refreshing.
        this.baseView.requestFocus();
        refresh();
    }

    void showDatePicker(DateRangeView dateButton) {
        // The picker is seeded from three values read from the button's date, and its result comes
        // back through a DateSetListener bound to that same button.
        DateValue date = dateButton.getDate();
        (new DatePickerDialog(this.getContext(), this.createDateListener(dateButton),
                date.iChronology.F().a(date.iLocalMillis),
                date.iChronology.B().a(date.iLocalMillis) - 1,
                date.iChronology.y().a(date.iLocalMillis))).show();
    }

    private DatePickerDialog.OnDateSetListener createDateListener(DateRangeView dateButton) {
        return new DateSetListener(this, dateButton);
    }

    void showTimePicker(TimeRangeTextView timeButton) {
        // The final true opens the time picker in 24-hour mode. TimeSetListener writes the chosen
        // time back to the same button.
        ChronoDateTime partial = timeButton.getRange();
        (new TimePickerDialog(this.getContext(), this.createTimeListener(timeButton),
                partial.iChronology.o().a(partial.iLocalMillis),
                partial.iChronology.i().a(partial.iLocalMillis),
                true)).show();
    }

    private TimePickerDialog.OnTimeSetListener createTimeListener(TimeRangeTextView timeButton) {
        return new TimeSetListener(this, timeButton);
    }

    private TextWatcher getActionState() {
        // Returns a new watcher on each call, so each mileage field holds its own instance.
        return new MileageTextWatcher(this);
    }

    final void updateSaveEnabled() {
        // A reading below zero passes true, and setEnabled turns that into
        // actionController.setHidden(true). Example: an empty field gives -1 and hides the command
        // bar, while "1200" passes false.
        this.setEnabled(this.readMileage() < 0);
    }

    final int readMileage() {
        // Parses the active phase's field. Empty or non-numeric text such as "12a" yields -1, the
        // value MileageRecord uses for unset mileage; "-5" parses to -5.
        try {
            return ((MileagePresenter) this.presenter).isTourEnd() ? Integer.parseInt(this.tourEndMileageField.getText().toString()) : Integer.parseInt(this.tourStartMileageField.getText().toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    final LocalDateTimeValue getCurrentPartial() {
        // Combines the active phase's date button with its time button into one local date-time.
        return ((MileagePresenter) this.presenter).isTourEnd() ? this.tourEndDateButton.getDate().toLocalDateTime(this.tourEndTimeButton.getRange()) : this.tourStartDateButton.getDate().toLocalDateTime(this.tourStartTimeButton.getRange());
    }

    @Override
    public void setState(CommandBarItem state) {
        this.actionController.setItem(state);
    }

    @Override
    public CommandBarItem getState() {
        return this.actionController.getItem();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The argument goes to setHidden on the command bar, and setVisible below passes its
        // argument to the bar's setEnabled.
        this.actionController.setHidden(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        this.actionController.setEnabled(visible);
    }

    @Override
    public void showRecord(MileageRecord record, boolean tourEnd) {
        // Mileages below zero stay out of the fields, since the record uses -1 for unset. A
        // missing time is replaced by now only for the active phase.
        if (record.getStartMileage() >= 0) {
            this.tourStartMileageField.setText(String.valueOf(record.getStartMileage()));
        }

        if (record.getEndMileage() >= 0) {
            this.tourEndMileageField.setText(String.valueOf(record.getEndMileage()));
        }

        LocalDateTimeValue startPartial = record.getStartTime();
        LocalDateTimeValue endPartial;
        if (startPartial != null) {
            this.tourStartDateButton.setDate(new DateValue(startPartial.localMillis, startPartial.chronology));
            this.tourStartTimeButton.setRange(new ChronoDateTime(startPartial.localMillis, startPartial.chronology));
        }

        // Example: a fresh record at tour start has no start time, so both start controls show
        // CadisTime's current time while the end controls are left as they were.
        if (!tourEnd && startPartial == null) {
            endPartial = CadisTime.INSTANCE.nowAsCadisTime();
            this.tourStartDateButton.setDate(new DateValue(endPartial.localMillis, endPartial.chronology));
            this.tourStartTimeButton.setRange(new ChronoDateTime(endPartial.localMillis, endPartial.chronology));
        }


        endPartial = record.getEndTime();
        if (endPartial != null) {
            this.tourEndDateButton.setDate(new DateValue(endPartial.localMillis, endPartial.chronology));
            this.tourEndTimeButton.setRange(new ChronoDateTime(endPartial.localMillis, endPartial.chronology));
        }

        if (tourEnd && endPartial == null) {
            LocalDateTimeValue partial = CadisTime.INSTANCE.nowAsCadisTime();
            this.tourEndDateButton.setDate(new DateValue(partial.localMillis, partial.chronology));
            this.tourEndTimeButton.setRange(new ChronoDateTime(partial.localMillis, partial.chronology));
        }

        // Only the active phase's controls stay editable, and its mileage field takes focus; the
        // other phase's values are shown read-only.
        this.tourStartMileageField.setEnabled(!tourEnd);
        this.tourStartDateButton.setEnabled(!tourEnd);
        this.tourStartTimeButton.setEnabled(!tourEnd);
        this.tourEndMileageField.setEnabled(tourEnd);
        this.tourEndDateButton.setEnabled(tourEnd);
        this.tourEndTimeButton.setEnabled(tourEnd);
        if (tourEnd)
            this.tourEndMileageField.requestFocus();
        else
            this.tourStartMileageField.requestFocus();

    }

    @Override
    public void showMinimalValueError(int value) {
        // The minimum value is formatted into the resource string and shown as an inline error on
        // the end mileage field.
        tourEndMileageField.setError(String.format(getString(R.string.mileage_minimal_value), value));
    }

    @Override
    public void showSaveError() {
        // The dialog methods differ only in their message and in the callback passed with it.
        showNumberedDialog(getString(R.string.mileage_err_save_data_failed), 2000, new DisableOnSuccessCallbackB(this), null);
    }

    @Override
    public void showLoadError() {
        showNumberedDialog(getString(R.string.mileage_err_load_data_failed), 2000, new DisableOnSuccessCallbackC(this), null);
    }

    @Override
    public void onCancel() {
        // Called by RecordLoadObserver when the end phase has no recorded start mileage.
        showNumberedDialog(getString(R.string.mileage_already_exported), 2000, new EnableOnSuccessCallback(this), null);
    }

    @Override
    public void showInvalidDateTimeError() {
        showNumberedDialog(getString(R.string.mileage_err_invalid_datetime), 2000, new DisableOnSuccessCallback(this), null);
    }

    @Override
    protected boolean isDrawerDisabled() {
        // Returns the back flag as it is, so the drawer is disabled exactly when back is enabled.
        return ((MileagePresenter) this.presenter).isBackEnabled();
    }

    @Override
    public void onBackPressed() {
        // With back disabled the press is consumed and nothing happens; otherwise the screen
        // finishes with result code 2.
        if (((MileagePresenter) this.presenter).isBackEnabled()) {
            this.finishWithResult(2);
        }
    }
}
