package app.core;

import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;
import org.joda.time.base.AbstractPartial;
import org.joda.time.chrono.ISOChronology;

/**
 * Replaces the base of the local values of the joda-time copy that the app's build inlined: a date,
 * time or date-time with no zone, whose fields joda-time's matching local class reads. Kept in a
 * UTC chronology, so it compares, prints and subtracts as joda-time's partials do.
 */
public abstract class BaseLocal extends AbstractPartial {

    abstract ReadablePartial toJoda();

    @Override
    public int size() {
        return toJoda().size();
    }

    @Override
    protected org.joda.time.DateTimeField getField(int index, org.joda.time.Chronology chrono) {
        return toJoda().getFieldType(index).getField(chrono);
    }

    @Override
    public int getValue(int index) {
        return toJoda().getValue(index);
    }

    /** Any field the local class derives, such as the hour of a date-time. */
    @Override
    public int get(DateTimeFieldType type) {
        return toJoda().get(type);
    }

    @Override
    public boolean isSupported(DateTimeFieldType type) {
        return toJoda().isSupported(type);
    }

    @Override
    public org.joda.time.Chronology getChronology() {
        return ISOChronology.getInstanceUTC();
    }

    @Override
    public String toString() {
        return toJoda().toString();
    }
}
