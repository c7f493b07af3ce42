package app.core;

import app.core.af;

public final class PatternFactory implements af.d {

    private static TimeFormatter pattern;

    /**
     * Protected constructor; callers use the static create instead.
     */
    protected PatternFactory() {
    }

    // Lazily builds the PnYnMnWnDTnHnMnS period formatter.
    public static TimeFormatter create() {
        // Built on the first call; later calls return the cached formatter.
        if (pattern == null) {
            TimeFormatBuilder builder = new TimeFormatBuilder();
            builder.c_3 = null;
            TimeFormatBuilder.c prefix = new TimeFormatBuilder.c("P");
            builder.e(prefix, prefix);
            builder.b(0, builder.e);
            TimeFormatBuilder withYears = builder.d(new TimeFormatBuilder.h("Y"));
            withYears.b(1, withYears.e);
            TimeFormatBuilder withMonths = withYears.d(new TimeFormatBuilder.h("M"));
            withMonths.b(2, withMonths.e);
            TimeFormatBuilder withWeeks = withMonths.d(new TimeFormatBuilder.h("W"));
            withWeeks.b(3, withWeeks.e);
            // The T separator comes between days and hours, so M means months before it and
            // minutes after it.
            TimeFormatBuilder withDays = withWeeks.d(new TimeFormatBuilder.h("D")).b("T", "T", false);
            withDays.b(4, withDays.e);
            TimeFormatBuilder withHours = withDays.d(new TimeFormatBuilder.h("H"));
            withHours.b(5, withHours.e);
            TimeFormatBuilder withMinutes = withHours.d(new TimeFormatBuilder.h("M"));
            withMinutes.b(9, withMinutes.e);
            pattern = withMinutes.d(new TimeFormatBuilder.h("S")).e();
        }

        return pattern;
    }
}
