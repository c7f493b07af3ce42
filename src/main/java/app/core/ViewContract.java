package app.core;

/**
 * View of a screen driven by a BasePresenter.
 */
public interface ViewContract extends ActivityView {
}
