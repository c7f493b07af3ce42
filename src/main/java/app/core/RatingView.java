package app.core;

/**
 * The rating screen as its presenter sees it: the ratings and reasons the driver entered.
 */
public interface RatingView extends ScanView2 {
    Rating getFeedback();
}
