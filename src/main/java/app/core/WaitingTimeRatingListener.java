package app.core;

import android.view.View;
import android.widget.RatingBar;

/**
 * Stores each new waiting time rating on the fragment for the later Rating and shows the reason
 * field only below 3; e.g. 2.5 shows it, 3.0 hides it.
 */
class WaitingTimeRatingListener implements RatingBar.OnRatingBarChangeListener {
    final RatingFragment fragment;

    WaitingTimeRatingListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        fragment.waitingTimeRating = rating;
        if (rating < 3.0) {
            fragment.waitingTimeReason.setVisibility(View.VISIBLE);
        } else {
            fragment.waitingTimeReason.setVisibility(View.GONE);
        }
    }
}
