package app.core;

/**
 * The stop finalization screen: the presenter shows it busy while the stop is finalized and
 * finishes it with the result.
 */
public interface FinalizeStopView extends ActivityView {
}
