/*
 * Lays out a snackbar's message text and action button and animates them in and out. The
 * constructor reads an optional maximum width and a maximum inline action width, using -1 when
 * either is missing, and only values above zero take effect. onMeasure first clamps the width,
 * then either stacks the button under a multi-line message or keeps both on one row. It then
 * measures again only when orientation or padding changed. a fades both views in and b fades them
 * out, and the button is animated only when visible.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.BaseTransientBottomBar;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.fa;

public class SnackbarContentView extends LinearLayout implements BaseTransientBottomBar.d {

    private int maxWidth;
    private int maxActionInlineWidth;

    private TextView messageView;
    private Button actionView;

    public SnackbarContentView(Context context) {
        this(context, null);
    }

    public SnackbarContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SnackbarLayout);
        // With -1 the maxWidth > 0 test in onMeasure fails, so the width is never clamped.
        maxWidth = a.getDimensionPixelSize(R.styleable.SnackbarLayout_android_maxWidth, -1);
        maxActionInlineWidth = a.getDimensionPixelSize(R.styleable.SnackbarLayout_maxActionInlineWidth, -1);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both views must exist in the inflated layout, because onMeasure and the animations use
        // them without null checks.
        messageView = (TextView) findViewById(R.id.snackbar_text);
        actionView = (Button) findViewById(R.id.snackbar_action);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first measure pass must run before the checks below: it gives the measured width,
        // and it lays out messageView, whose line count decides the arrangement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
            // EXACTLY pins the width to maxWidth, and the clamped spec is reused by the final
            // remeasure.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        final int multiLineVPadding = getResources().getDimensionPixelSize(
                R.dimen.design_snackbar_padding_vertical_2lines);
        final int singleLineVPadding = getResources().getDimensionPixelSize(
                R.dimen.design_snackbar_padding_vertical);
        final boolean isMultiLine = messageView.getLayout().getLineCount() > 1;

        boolean remeasure = false;
        // The views are stacked only when the message wraps and the button is wider than the
        // inline limit. For example, with 24px two-line and 14px single-line padding, the message
        // gets 24px on top and 10px below.
        if (isMultiLine && maxActionInlineWidth > 0
                && actionView.getMeasuredWidth() > maxActionInlineWidth) {
            if (updateOrientationAndPadding(VERTICAL, multiLineVPadding,
                    multiLineVPadding - singleLineVPadding)) {
                remeasure = true;
            }
        } else {
            final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
            if (updateOrientationAndPadding(HORIZONTAL, messagePadding, messagePadding)) {
                remeasure = true;
            }
        }

        // The third pass runs only when orientation or padding actually changed, so a stable
        // layout is measured at most twice.
        if (remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private boolean updateOrientationAndPadding(final int orientation,
                                                final int messagePadTop, final int messagePadBottom) {
        boolean changed = false;
        // Each setter runs only when its value differs, so the return value tells onMeasure
        // whether a remeasure is needed.
        if (orientation != getOrientation()) {
            setOrientation(orientation);
            changed = true;
        }
        if (messageView.getPaddingTop() != messagePadTop
                || messageView.getPaddingBottom() != messagePadBottom) {
            setPaddingCompat(messageView, messagePadTop, messagePadBottom);
            changed = true;
        }
        return changed;
    }

    private static void setPaddingCompat(TextView view, int top, int bottom) {
        if (fa.p(view)) {
            fa.a(view, fa.i(view), top, fa.g(view), bottom);
        } else {
            // Only top and bottom change here; the current left and right padding are passed back
            // unchanged.
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
        }
    }

    @Override
    public final void a() {
        // Both views start fully transparent and fade to opaque over 180 ms after a 70 ms delay.
        messageView.setAlpha(0f);

        final long animationDuration = 180; // ms
        final long animationDelay = 70; // ms

        messageView.animate()
                .alpha(1f)
                .setDuration(animationDuration)
                .setStartDelay(animationDelay)
                .start();

        if (actionView.getVisibility() == VISIBLE) {
            actionView.setAlpha(0f);
            actionView.animate()
                    .alpha(1f)
                    .setDuration(animationDuration)
                    .setStartDelay(animationDelay)
                    .start();
        }
    }

    @Override
    public final void b() {
        // Both views start opaque and fade out over 180 ms with no delay; a hidden action button
        // is left untouched.
        messageView.setAlpha(1f);

        final long animationDuration = 180; // ms
        final long animationDelay = 0; // ms
        messageView.animate()
                .alpha(0f)
                .setDuration(animationDuration)
                .setStartDelay(animationDelay)
                .start();

        if (actionView.getVisibility() == VISIBLE) {
            actionView.setAlpha(1f);
            actionView.animate()
                    .alpha(0f)
                    .setDuration(animationDuration)
                    .setStartDelay(animationDelay)
                    .start();
        }
    }
}
