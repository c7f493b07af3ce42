/*
 * Presenter for the vehicle selection screen, holding the inspection report passed in as screen
 * args. On pause it refills the view from the report and refreshes the command bar. updateStatus
 * stores form validity as command bar action 2 (valid) or -1, and refreshButtons and onNextClicked
 * branch on that stored action, so updateStatus must run before them. Confirming copies the form
 * into the report; cancelling refreshes and saves the repository and clears the report.
 */
package app.core;

import java.util.Map;

class VehicleSelectPresenter  extends BasePresenter3<InspectionReportView> implements InspectionActions {

    private final InspectionReport report;
    private final InspectionRepository repository;

    public VehicleSelectPresenter(
            InspectionReportView view,
            ChecklistScreenArgs reportData,
            InspectionRepository repository
    ) {
        super(VehicleSelectPresenter.class.getName(), view);
        // The args must be an InspectionReport, or this cast throws ClassCastException.
        report = (InspectionReport) reportData;
        this.repository = repository;
    }

    private boolean isFormValid() {

        CheckParams p = view.getReport();

        // Both values come from EditText text, so they are never null; a field of spaces counts as
        // filled.
        return !p.getVin().isEmpty() &&
                !p.getRegistration().isEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();

        Map<String, ConditionHolder> reportData = report.getAnswers();
        CheckParams result = report.getReport();
        String driverName = resolveDriverName();
        view.showReport(
                driverName,
                result.getMileage(),
                result.getRegistration(),
                reportData
        );

        refreshButtons();
    }

    private String resolveDriverName() {
        DriverNameSource driverNameSource = VehicleCheckProvider.getVehicleCheck().getCache();
        String reportedDriver = report.getReport().getVin();

        // LeaveEmpty returns the report's vin as is, LastEnteredDriverName the report's id,
        // FromSessionLogin the report's name when the vin is empty and the vin otherwise; any
        // other value throws error code 2000.
        switch (driverNameSource) {

            case LeaveEmpty:
                return reportedDriver;

            case LastEnteredDriverName:
                return report.getId();

            case FromSessionLogin:
                return StringUtils.isEmpty(reportedDriver) ? report.getName() : reportedDriver;

            default:
                throw new ErrorCodeException(
                        2000,
                        new Throwable("Unknown driver name initialization type!"));
        }
    }

    private void refreshButtons() {
        updateStatus();

        // With action -1 (invalid form) the view gets setVisible(true) and setEnabled(true); with
        // any other action, including 2, both get false.
        if (view.getState().getAction() == -1) {
            view.setVisible(true);
            view.setEnabled(true);
        } else {
            view.setVisible(false);
            view.setEnabled(false);
        }
    }

    private void updateStatus() {
        int status = isFormValid() ? 2 : -1;
        CommandBarItem result = new CommandBarItem().setAction(status);
        view.setState(result);
    }

    @Override
    public void onBackPressed() {
        refreshButtons();
    }

    @Override
    public void onNextClicked() {
        // Acts only when the last status was 2, a valid form: the vin becomes the report's name
        // and the whole form is stored as the report's params.
        if (view.getState().getAction() == 2) {
            view.setEnabled(true);
            view.refresh();
            CheckParams result = view.getReport();
            report.setName(result.getVin());
            report.setReport(result);
        }
    }

    @Override
    public boolean isEditing() {
        // Opens the quit dialog through the view's hideProgress and always returns false.
        view.hideProgress();
        return false;
    }

    @Override
    public void onEditCancelled() {

        this.repository.refresh();
        this.repository.save();
        report.clearReport();
    }
}
