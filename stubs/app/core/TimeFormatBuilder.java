package app.core;

import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Replaces the period formatter builder of the joda-time copy that the app's build inlined. Fields
 * follow joda-time's numbering (0 years ... 4 hours, 5 minutes, 6 seconds, 7 millis), as do the
 * modes for printing zero (1 rarely first, 2 rarely last, 3 if supported, 4 always, 5 never);
 * printZeroSetting and minPrintedDigits apply to the fields appended after they are set.
 */
public class TimeFormatBuilder {
    public int printZeroSetting = 2;
    public int minPrintedDigits = 1;

    private final PeriodFormatterBuilder joda = new PeriodFormatterBuilder();

    public TimeFormatBuilder appendField(int type, int minDigits) {
        switch (printZeroSetting) {
            case 1: joda.printZeroRarelyFirst(); break;
            case 3: joda.printZeroIfSupported(); break;
            case 4: joda.printZeroAlways(); break;
            case 5: joda.printZeroNever(); break;
            default: joda.printZeroRarelyLast(); break;
        }
        joda.minimumPrintedDigits(minDigits);
        switch (type) {
            case 0: joda.appendYears(); break;
            case 1: joda.appendMonths(); break;
            case 2: joda.appendWeeks(); break;
            case 3: joda.appendDays(); break;
            case 4: joda.appendHours(); break;
            case 5: joda.appendMinutes(); break;
            case 6: joda.appendSeconds(); break;
            case 7: joda.appendMillis(); break;
            case 8: joda.appendSecondsWithMillis(); break;
            case 9: joda.appendSecondsWithOptionalMillis(); break;
            default: throw new IllegalArgumentException("Unknown period field " + type);
        }
        return this;
    }

    /** Between two printed fields; when not useBeforeAndAfter, only before fields that follow. */
    public TimeFormatBuilder appendSeparator(String text, String finalText, boolean useBeforeAndAfter) {
        if (useBeforeAndAfter) {
            joda.appendSeparator(text, finalText);
        } else {
            joda.appendSeparatorIfFieldsAfter(text);
        }
        return this;
    }

    public TimeFormatBuilder appendLiteral(String text) {
        joda.appendLiteral(text);
        return this;
    }

    /** Text after the field appended last, printed when that field is. */
    public TimeFormatBuilder appendSuffix(String text) {
        joda.appendSuffix(text);
        return this;
    }

    public TimeFormatter toFormatter() {
        return new TimeFormatter(joda.toFormatter());
    }
}
