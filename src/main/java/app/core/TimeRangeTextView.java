/*
 * Shows a ChronoDateTime as text in a short format, with a time-range icon on the right. setRange
 * stores the value and re-renders it, and attaching to a window renders it again. Instance state
 * carries the range through a SavedState parcel as a string, and TextView also keeps the shown
 * text.
 */
package app.core;

import android.support.v4.content.ContextCompat;
import kam.android.ids.R;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class TimeRangeTextView extends android.support.v7.widget.AppCompatTextView {
    private ChronoDateTime range;

    public TimeRangeTextView(Context context) {
        super(context);
        setUpView();
    }

    public TimeRangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    private void setUpView() {
        // Freezing makes TextView save its displayed text with its instance state.
        setFreezesText(true);
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_time_range_small), null);
        ChronoDateTime initialRange;
        // Layout previews read the time from DateTimeValue instead of CadisTime.INSTANCE.
        if (isInEditMode()) {
            DateTimeValue current = DateTimeValue.now();
            initialRange = new ChronoDateTime(current.getMillis(), current.chronology);
        } else {
            // Outside previews, the initial value is the current time from CadisTime, using its
            // local millis.
            LocalDateTimeValue now = CadisTime.INSTANCE.nowAsCadisTime();
            initialRange = new ChronoDateTime(now.localMillis, now.chronology);
        }
        setRange(initialRange);
    }
    public ChronoDateTime getRange() { return range; }
    public TimeRangeTextView setRange(ChronoDateTime range) {
        this.range = range;
        updateText(range);
        return this;
    }
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-renders from the stored range on every attach.
        updateText(range);
    }

    private void updateText(ChronoDateTime range) {
        setText(TextViewFormatter.getDefaultShortFormat().format(range));
    }

    @Override public Parcelable onSaveInstanceState() {
        final Parcelable fromSuper = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(fromSuper);
        savedState.range = range;
        return savedState;
    }
    @Override public void onRestoreInstanceState(Parcelable state) {
        // State not built by this class's onSaveInstanceState goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final SavedState savedState = (SavedState)state;

        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the field is restored; the text follows on the next setRange or attach.
        range = savedState.range;
    }

    static class SavedState extends View.BaseSavedState {
        ChronoDateTime range;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the string written by writeToParcel, so toString and parse must round-trip.
            this.range = ChronoDateTime.parse(in.readString());
        }
        @Override public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Expects range to be non-null.
            out.writeString(range.toString());
        }
        /**
         * Android uses CREATOR to rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            @Override public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
