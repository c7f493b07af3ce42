/*
 * Rating screen with two star ratings, waiting time and friendliness, each with a reason text
 * field that appears only for ratings below 3. The rating listeners write the current values into
 * package-visible fields. reload packs the fields and texts into a Rating before asking the
 * presenter to submit, and the presenter reads that object back through getFeedback. dismiss skips
 * the rating.
 */
package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import kam.android.ids.R;

public class RatingFragment extends BaseScanFragment<RatingPresenter> implements RatingView, ScanCallbacks {

    /**
     * Written by the rating listeners, which toggle these fields' visibility, and read when
     * collecting feedback.
     */
    CountableEditText waitingTimeReason;
    CountableEditText friendlinessReason;
    /**
     * Stay 0 when the user never touches the matching rating bar.
     */
    float waitingTimeRating = 0;
    float friendlinessRating = 0;

    /**
     * Null until the first reload; replaced on every reload.
     */
    private Rating feedback;
    private int titleResId;
    private int subTitleResId;

    @Override
    public String getLabel() {
        return RatingFragment.class.getName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rampenguide_rating_screen;
    }

    public RatingFragment() {
        super(RatingFragment.class.getName());
    }

    @Override
    protected RatingPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    /**
     * Expects arguments with an ids long array that becomes the BulkIdOperation; titleResId
     * defaults to the rampenguide title and subTitleResId to 0.
     */
    protected RatingPresenter buildPresenter(Bundle savedInstanceState) {
        long[] ids = getArguments().getLongArray("ids");
        titleResId = getArguments().getInt("titleResId", R.string.rampenguide_title);
        subTitleResId = getArguments().getInt("subTitleResId");
        BulkOperation content = new BulkIdOperation(PrimitiveListUtils.toLongList(ids));
        return new RatingPresenter(this, content, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        log.trace("View for fragment created");
        super.onViewCreated(view, savedInstanceState);
        // Hides both reason fields first, so they show only after a low rating; the fields are
        // then looked up again below.
        initReasonViews(view);
        waitingTimeReason = (CountableEditText) view.findViewById(R.id.etReasonWaitingTime);
        friendlinessReason = (CountableEditText) view.findViewById(R.id.etReasonFriendliness);
        RatingBar waitingTimeRatingView = (RatingBar) view.findViewById(R.id.rbWaitingTime);
        RatingBar friendlinessRatingView = (RatingBar) view.findViewById(R.id.rbFriendliness);
        // Lets the reason wrap over up to 8 lines instead of scrolling sideways.
        waitingTimeReason.setHorizontallyScrolling(false);
        waitingTimeReason.setMaxLines(8);
        // Waiting time uses FocusDelayListener, while friendliness uses its own
        // FriendlinessFocusListener.
        waitingTimeReason.setOnFocusChangeListener(new FocusDelayListener(this));
        waitingTimeReason.setOnEditorActionListener(new WaitingTimeEditorListener(this));
        friendlinessReason.setHorizontallyScrolling(false);
        friendlinessReason.setMaxLines(8);
        friendlinessReason.setOnFocusChangeListener(new FriendlinessFocusListener(this));
        friendlinessReason.setOnEditorActionListener(new FriendlinessEditorListener(this));
        waitingTimeRatingView.setOnRatingBarChangeListener(new WaitingTimeRatingListener(this));
        friendlinessRatingView.setOnRatingBarChangeListener(new FriendlinessRatingListener(this));
    }

    private void initReasonViews(View view) {
        waitingTimeReason = (CountableEditText) view.findViewById(R.id.etReasonWaitingTime);
        waitingTimeReason.setVisibility(View.GONE);
        friendlinessReason = (CountableEditText) view.findViewById(R.id.etReasonFriendliness);
        friendlinessReason.setVisibility(View.GONE);

        DrawableTextView labelWaitingTime = (DrawableTextView) view.findViewById(R.id.tvWaitingTime);
        DrawableTextView labelFriendliness = (DrawableTextView) view.findViewById(R.id.tvFriendliness);
        labelWaitingTime.setTextColor(Color.BLACK);
        labelFriendliness.setTextColor(Color.BLACK);
        labelWaitingTime.setTextSize(17);
        labelFriendliness.setTextSize(17);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posts the title and subtitle on every start, not only the first.
        postMessageWithCode(titleResId, subTitleResId);
    }

    @Override
    public void reload() {
        // Must run before submitRating, because the presenter reads the Rating through
        // getFeedback.
        collectFeedback();
        presenter.submitRating();
    }

    private void collectFeedback() {
        // Arguments are 0, then the reasons (friendliness first), then the ratings in the same
        // order; the text of a hidden reason field is included too.
        feedback = new Rating(0, friendlinessReason.getText().toString(), waitingTimeReason.getText().toString(), friendlinessRating, waitingTimeRating);
    }

    @Override
    public void dismiss() {
        presenter.skipRating();
    }

    @Override
    public Rating getFeedback() {
        return feedback;
    }
}
