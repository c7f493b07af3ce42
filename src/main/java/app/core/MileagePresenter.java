/*
 * Presenter contract the mileage screen uses to save a point and to query the phase and back
 * handling.
 */
package app.core;

public interface MileagePresenter extends NavigationPresenter {

    void recordPoint(final int point, final LocalDateTimeValue date);

    boolean isBackEnabled();

    void setEnabled(boolean confirmed);

    boolean isTourEnd();
}
