/*
 * Static helpers that write dates, date ranges and durations into TextViews and decide the
 * visibility and the placeholder for missing values. Each localized variant builds a fresh
 * DateFormatter from the locale's localized pattern, edited by string replaces such as widening
 * the year or dropping seconds and time zone. Each plain variant passes Locale.getDefault().
 * Ranges go through overlaps first, so a start after its end shows the time-conflict text instead
 * of dates. A single missing value shows "-", while an interval or range missing entirely hides
 * the view.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class TextViewFormatter {

    public static void setInterval(final TextView view, final DateValue partial) {
        setIntervalLocalized(view, partial, Locale.getDefault());
    }

    public static void setIntervalLocalized(final TextView view, final DateValue partial, final Locale locale) {
        // A null interval hides the view with GONE, unlike the setDate variants, which keep it
        // visible and show "-".
        if (partial == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Uses the short date form, in which a two-digit year pattern such as yy becomes yyyy.
        view.setText(getShortFormat(locale).format(partial));
    }

    public static void setDate(final TextView view, final LocalDateTimeValue partial) {
        setDateLocalized(view, partial, Locale.getDefault());
    }

    /**
     * A date without a time of day (an order item's date), in the short date form; "-" when not set.
     */
    public static void setDate(final TextView view, final DateValue partial) {
        // Visibility is set before the null check, so a view hidden by an earlier call reappears
        // showing "-".
        view.setVisibility(View.VISIBLE);
        if (partial == null) {
            view.setText("-");
            return;
        }
        view.setText(getShortFormat(Locale.getDefault()).format(partial));
    }

    public static void setDateLocalized(final TextView view, final LocalDateTimeValue partial, final Locale locale) {
        // The view is made visible first, as in setDate; a value is shown in the compact form,
        // without seconds or time zone.
        view.setVisibility(View.VISIBLE);
        if (partial == null) {
            view.setText("-");
            return;
        }
        view.setText(getCompactFormat(locale).format(partial));
    }

    public static TextView setDateRange(final TextView view, final LocalDateTimeValue start, final LocalDateTimeValue end) {
        return setDateRangeLocalized(view, start, end, Locale.getDefault());
    }

    public static TextView setDateRangeLocalized(final TextView view, final LocalDateTimeValue start, final LocalDateTimeValue end, final Locale locale) {
        // The view is hidden only when both ends are null. A single missing end shows "-" in its
        // place, so a set start with a null end gives "start/-".
        if (start == null && end == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        // An inverted range shows the conflict message instead of any dates.
        if (overlaps(start, end)) {
            showTimeConflict(view);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(String.format("%s/%s", start == null ? "-" : getCompactFormat(locale).format(start), end == null ? "-" : getCompactFormat(locale).format(end)));
        return view;
    }

    public static boolean overlaps(LocalDateTimeValue start, LocalDateTimeValue end) {
        // Only a pair with both ends set can conflict, so a missing end never counts as an
        // overlap; equal values compare as 0 and pass.
        if (start != null && end != null) {
            if (end == null) {
                throw new IllegalArgumentException("Partial cannot be null");
            }
            // A strictly later start is a conflict, such as a start of 10:00 with an end of 09:00.
            if (start.compareTo(end) > 0) {
                return true;
            }
        }
        return false;
    }

    public static void showTimeConflict(TextView view) {
        view.setVisibility(View.VISIBLE);
        // The text comes from a string resource, and visibility is forced on so that a previously
        // hidden view shows it.
        view.setText(R.string.time_conflict);
    }

    public static TextView setTwoRanges(final TextView view, final LocalDateTimeValue start1, final LocalDateTimeValue end1, final LocalDateTimeValue start2, final LocalDateTimeValue end2) {
        return setTwoRangesLocalized(view, start1, end1, start2, end2, Locale.getDefault());
    }

    public static TextView setTwoRangesLocalized(final TextView view, final LocalDateTimeValue start1, final LocalDateTimeValue end1, final LocalDateTimeValue start2, final LocalDateTimeValue end2, final Locale locale) {
        // realWorking is true when the first range has neither end, and testDrive when the second
        // has neither.
        boolean realWorking = start1 == null && end1 == null;
        boolean testDrive = start2 == null && end2 == null;
        if (realWorking && testDrive) {
            view.setVisibility(View.GONE);
            return view;
        }
        // An inversion in either range shows the conflict text instead of any dates.
        if (overlaps(start1, end1) || overlaps(start2, end2)) {
            showTimeConflict(view);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        // All four strings are built up front, with "-" for null; end1Str and start2Str are used
        // only when just one range is present, because with both ranges the text is start1/end2.
        String start1Str = start1 == null ? "-" : getCompactFormat(locale).format(start1);
        String end1Str = end1 == null ? "-" : getCompactFormat(locale).format(end1);
        String start2Str = start2 == null ? "-" : getCompactFormat(locale).format(start2);
        String end2Str = end2 == null ? "-" : getCompactFormat(locale).format(end2);
        // if one is empty
        if (!realWorking && testDrive) {
            // if closed range
            if (start1 != null && end1 != null) {
                // Only the first range is present. A closed range joins its ends with a dash, as
                // in "start-end"; an open one uses a slash, as in "start/-".
                view.setText(String.format("%s-%s", start1Str, end1Str));
            } else {
                view.setText(String.format("%s/%s", start1Str, end1Str));
            }
        } else if (realWorking) {
            // if closed range
            if (start2 != null && end2 != null) {
                // The same choice for the case where only the second range is present.
                view.setText(String.format("%s-%s", start2Str, end2Str));
            } else {
                view.setText(String.format("%s/%s", start2Str, end2Str));
            }
        } else {
            // both are not empty
            view.setText(String.format("%s/%s", start1Str, end2Str));
        }
        return view;
    }

    public static void setDuration(final TextView view, final Period period) {
        // Each call builds a new formatter through createTimeFormatter.
        view.setText(createTimeFormatter().format(period));
    }

    public static void setDateOnly(final TextView view, final LocalDateTimeValue partial) {
        setDateOnlyLocalized(view, partial, Locale.getDefault());
    }

    public static void setDateOnlyLocalized(final TextView view, final LocalDateTimeValue partial, final Locale locale) {
        view.setVisibility(View.VISIBLE);
        if (partial == null) {
            view.setText("-");
            return;
        }
        view.setText(getFullFormat(locale).format(partial));
    }

    public static DateFormatter getFullFormat(Locale locale) {
        // Full form: the SL pattern with a four-digit year and with ":ss" and " z" removed, so a
        // time part "HH:mm:ss z" becomes "HH:mm".
        return DateFormats.forPattern(DateFormats.localizedPattern("SL", locale).replace("yy", "yyyy").replace(":ss", "").replace(" z", ""));
    }

    /**
     * Returns the short date form; getDefaultShortFormat, by contrast, returns the compact form.
     */
    public static DateFormatter getDefaultFormat() {
        return getShortFormat(Locale.getDefault());
    }

    public static DateFormatter getShortFormat(Locale locale) {
        return DateFormats.forPattern(DateFormats.localizedPattern("S-", locale).replace("yy", "yyyy"));
    }

    public static DateFormatter getDefaultShortFormat() {
        return getCompactFormat(Locale.getDefault());
    }

    public static DateFormatter getCompactFormat(Locale locale) {
        // Compact form: the -L pattern with ":ss" and " z" removed and the year left as the locale
        // gives it.
        return DateFormats.forPattern(DateFormats.localizedPattern("-L", locale).replace(":ss", "").replace(" z", ""));
    }

    public static TimeFormatter createTimeFormatter() {
        // three fields separated by ':'
        TimeFormatBuilder builder = new TimeFormatBuilder();
        // The first field is appended with whatever minPrintedDigits held beforehand; the 2 is set
        // only afterwards, so it can affect only fields appended later.
        builder.printZeroSetting = 4;
        builder.appendField(4, builder.minPrintedDigits);
        builder.minPrintedDigits = 2;
        // Each later field is appended to the builder that appendSeparator returns, and the
        // formatter is taken from the last builder in the chain.
        TimeFormatBuilder minutesBuilder = builder.appendSeparator(":", ":", true);
        minutesBuilder.appendField(5, minutesBuilder.minPrintedDigits);
        TimeFormatBuilder secondsBuilder = minutesBuilder.appendSeparator(":", ":", true);
        secondsBuilder.appendField(6, secondsBuilder.minPrintedDigits);
        return secondsBuilder.toFormatter();
    }

}
