package app.core;

import org.joda.time.format.PeriodFormatter;

/**
 * Replaces the period formatter of the joda-time copy that the app's build inlined: prints a
 * period with joda-time's PeriodFormatter.
 */
public class TimeFormatter {
    private final PeriodFormatter joda;

    TimeFormatter(PeriodFormatter joda) {
        this.joda = joda;
    }

    public String format(Period period) {
        return joda.print(period.toJoda());
    }
}
