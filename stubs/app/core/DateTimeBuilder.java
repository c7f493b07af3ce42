package app.core;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * Replaces the formatter builder of the joda-time copy that the app's build inlined: each part sits
 * twice in elementPairs (printer and parser slot); build() hands the parts to joda-time's
 * DateTimeFormatterBuilder.
 */
public class DateTimeBuilder {
    public final List<Object> elementPairs = new ArrayList<>();
    public Object formatter;

    interface Part {
        void appendTo(DateTimeFormatterBuilder builder);
    }

    private DateTimeBuilder add(Part part) {
        formatter = null;
        elementPairs.add(part);
        elementPairs.add(part);
        return this;
    }

    /** A leading field, which may carry a sign. */
    public DateTimeBuilder appendFirstField(DateTimeFieldType type, int minDigits, int maxDigits) {
        return add(b -> b.appendSignedDecimal(type, minDigits, maxDigits));
    }

    public DateTimeBuilder appendField(DateTimeFieldType type, int minDigits, int maxDigits) {
        return add(b -> b.appendDecimal(type, minDigits, maxDigits));
    }

    public DateFormatter build() {
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        for (int i = 0; i < elementPairs.size(); i += 2) {
            ((Part) elementPairs.get(i)).appendTo(builder);
        }
        return new DateFormatter(builder.toFormatter());
    }

    /** The zone offset, as +HH or +HHmm and so on, with its text for offset zero. */
    public static class OffsetPart implements Part {
        private final String zeroPrintText;
        private final String zeroParseText;
        private final boolean showSeparators;
        private final int minFields;

        public OffsetPart(String zeroPrintText, String zeroParseText, boolean showSeparators, int minFields) {
            this.zeroPrintText = zeroPrintText;
            this.zeroParseText = zeroParseText;
            this.showSeparators = showSeparators;
            this.minFields = minFields;
        }

        @Override
        public void appendTo(DateTimeFormatterBuilder builder) {
            builder.appendTimeZoneOffset(zeroPrintText, zeroParseText, showSeparators, minFields, 4);
        }
    }
}
