package app.core;

import app.core.aVI;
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
            aVI builder = new aVI();
            builder.c_3 = null;
            aVI.c prefix = new aVI.c("P");
            builder.e(prefix, prefix);
            builder.b(0, builder.e);
            aVI withYears = builder.d(new aVI.h("Y"));
            withYears.b(1, withYears.e);
            aVI withMonths = withYears.d(new aVI.h("M"));
            withMonths.b(2, withMonths.e);
            aVI withWeeks = withMonths.d(new aVI.h("W"));
            withWeeks.b(3, withWeeks.e);
            // The T separator comes between days and hours, so M means months before it and
            // minutes after it.
            aVI withDays = withWeeks.d(new aVI.h("D")).b("T", "T", false);
            withDays.b(4, withDays.e);
            aVI withHours = withDays.d(new aVI.h("H"));
            withHours.b(5, withHours.e);
            aVI withMinutes = withHours.d(new aVI.h("M"));
            withMinutes.b(9, withMinutes.e);
            pattern = withMinutes.d(new aVI.h("S")).e();
        }

        return pattern;
    }
}
