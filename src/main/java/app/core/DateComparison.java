/*
 * Filters DateValue objects against a reference date kept as a ddMMyyyy string and a comparator
 * keyword. matches parses the reference on every call, compares the value to it and maps the sign
 * of the result through lt, leq, gt or geq. A null value returns false. A parse failure or an
 * unknown comparator is logged and returns false. With no reference date set, every non-null value
 * passes.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateComparison implements ValueFilter {
    protected final Logger logger = LoggerFactory.getLogger(DateComparison.class.getName());
    private String comparator = null;
    private String referenceDate = null;

    @Override
    public boolean test(Object obj) {
        return matches((DateValue) obj);
    }

    public DateComparison setComparator(String comparator) {
        this.comparator = comparator;
        return this;
    }

    public DateComparison setReferenceDate(String dateString) {
        this.referenceDate = dateString;
        return this;
    }

    public boolean matches(DateValue value) {
        if (value == null) {
            return false;
        } else if (!StringUtils.isEmpty(referenceDate)) {
            DateValue dc = null;
            try {
                dc = DateValue.parse(referenceDate, DateFormats.forPattern("ddMMyyyy"));
            } catch (Exception e) {
                logger.error("Failed to parse comparison date!", e);
                return false;
            }

            int cv = value.compareTo(dc);

            // Switching on a String throws NullPointerException when the comparator is still null
            // and a reference date is set.
            switch (comparator) {
                case "lt":
                    return cv < 0;
                case "leq":
                    return cv < 0 || cv == 0;
                case "gt":
                    return cv > 0;
                case "geq":
                    return cv == 0 || cv > 0;
                default:
                    logger.error("Unknown comparator '" + comparator + "'!");
                    return false;
            }
        } else {
            return true;
        }
    }
}
