/*
 * Supplies the rating screen's parts: a new DefaultListPaging, CheckDigitCodeBuilder and
 * SwapBodyValidator2 on each call.
 */
package app.core;

public class RatingComponentFactory extends BodyTrackingModule {

    @Override
    public synchronized ReportSettings getRouter() {
        return new DefaultListPaging();
    }

    @Override
    public TaskLookup getSessionStore() {
        return new CheckDigitCodeBuilder();
    }

    @Override
    public CheckRecordStore getLocationProvider() {
        return new SwapBodyValidator2();
    }
}
