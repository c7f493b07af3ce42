/*
 * Keeps one shared period formatter in a static field. It is built on the first create call by
 * chaining literal, field, suffix and separator steps on a TimeFormatBuilder, and later calls
 * return the same instance.
 */
package app.core;

public final class PatternFactory {

    private static TimeFormatter pattern;

    /**
     * The class is final, so this constructor is reachable only from within the package; callers
     * use the static create.
     */
    protected PatternFactory() {
    }

    // Lazily builds the PnYnMnWnDTnHnMnS period formatter.
    public static TimeFormatter create() {
        if (pattern == null) {
            TimeFormatBuilder builder = new TimeFormatBuilder();
            builder.appendLiteral("P");
            builder.appendField(0, builder.minPrintedDigits);
            // Each appendSuffix returns the builder that the next field is appended to, so these
            // steps must keep this order to match the printed layout.
            TimeFormatBuilder withYears = builder.appendSuffix("Y");
            withYears.appendField(1, withYears.minPrintedDigits);
            TimeFormatBuilder withMonths = withYears.appendSuffix("M");
            withMonths.appendField(2, withMonths.minPrintedDigits);
            TimeFormatBuilder withWeeks = withMonths.appendSuffix("W");
            withWeeks.appendField(3, withWeeks.minPrintedDigits);
            // The separator sits between the day field and the hour field, splitting the date part
            // from the time part.
            TimeFormatBuilder withDays = withWeeks.appendSuffix("D").appendSeparator("T", "T", false);
            withDays.appendField(4, withDays.minPrintedDigits);
            TimeFormatBuilder withHours = withDays.appendSuffix("H");
            withHours.appendField(5, withHours.minPrintedDigits);
            TimeFormatBuilder withMinutes = withHours.appendSuffix("M");
            withMinutes.appendField(9, withMinutes.minPrintedDigits);
            pattern = withMinutes.appendSuffix("S").toFormatter();
        }

        return pattern;
    }
}
