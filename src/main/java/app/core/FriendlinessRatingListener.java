/*
 * Stores each new friendliness rating on the fragment for the later Rating and shows the reason
 * field only for ratings below 3; e.g. 2.5 shows it, 3.0 hides it.
 */
package app.core;

import android.view.View;
import android.widget.RatingBar;

class FriendlinessRatingListener implements RatingBar.OnRatingBarChangeListener {
    final RatingFragment fragment;

    FriendlinessRatingListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        fragment.friendlinessRating = rating;
        if (rating < 3.0) {
            fragment.friendlinessReason.setVisibility(View.VISIBLE);
        } else {
            fragment.friendlinessReason.setVisibility(View.GONE);
        }
    }
}
