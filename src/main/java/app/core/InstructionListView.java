package app.core;

/**
 * The presenter of the stop detail summary tab (StopDetailsPresenter): the tab's fragment builds
 * it as its scan presenter.
 */
public interface InstructionListView extends ScanPresenter2 {
}
