package app.core;

import android.text.TextUtils;
import app.core.DataProvider.AdditionalFeatureRepository;

/**
 * Builds route stops from item data and merges them.
 */
public class StopFactory {

    public static RouteStop buildStop(AdditionalFeatureRepository repository, ItemInfo optionalInfo) {
        OptionalRecord optionalRecord = optionalInfo.f();
        Stop stop = optionalInfo.b();
        Quota quota = optionalInfo.c();

        RouteStop routeStop = new RouteStop();
        routeStop.d(optionalInfo.e().c());

        if (optionalInfo.g() != null) {
            routeStop.e(optionalInfo.g().e());
        } else {
            routeStop.e((Integer) null);
        }

        // An order id of 0 (no record, or a record returning 0) marks the stop as high priority
        // and confirmed.
        int kamOrderId = 0;

        if (optionalRecord != null) {
            kamOrderId = optionalRecord.l();
            routeStop.b(optionalRecord.g());
        }

        long stopId = stop.j();

        boolean confirmed;
        String barcode = null;
        String cadisOrderId = null;
        boolean highPriorityOrder = (kamOrderId == 0);

        if (highPriorityOrder) {
            confirmed = true;
        } else {
            // The record is non-null here, because the id is nonzero only when it was read from
            // the record.
            cadisOrderId = optionalRecord.h();
            barcode = optionalRecord.f();
            // Confirmed only for the value 4. High priority then depends on the record's h() being
            // "0".
            confirmed = kamOrderId == 4;
            highPriorityOrder = optionalRecord.h().equals("0");
        }

        int operationSymbol = resolveOrderStatus(optionalRecord, quota);

        // High priority maps to 0 and everything else to 1.
        routeStop.d(highPriorityOrder ? 0 : 1);
        routeStop.d(optionalInfo.d());
        routeStop.a(ItemMapper5.buildSortedItems(repository, optionalInfo.i()));

        // An empty value from stop.i() leaves a blank address and skips all other address fields.
        if (TextUtils.isEmpty(stop.i())) {
            routeStop.e(new Address());
        } else {
            routeStop.e(new Address()
                    .b(stop.i())
                    .d(stop.q())
                    .c(stop.s())
                    .a(stop.w())
                    .h(stop.c())
                    .f(stop.e())
                    .j(stop.g())
                    .g(stop.o())
                    .e(stop.f())
                    .b(stop.h())
            );
        }

        routeStop
                .e(stopId)
                .b(stop.n())
                .a(stop.b())
                .b(stop.p().intValue())
                .c(stop.x())
                .e(stop.a().intValue())
                .c(kamOrderId)
                .g(optionalInfo.j())
                .i(optionalInfo.h())
                .f(optionalInfo.k())
                .h(optionalInfo.l())
                .j(operationSymbol)
                .a(stop.r())
                .c(stop.t())
                .c(confirmed)
                .o(stop.d())
                .d(cadisOrderId)
                .e(barcode)
                .l(optionalInfo.m())
                .m(optionalInfo.n());

        return routeStop;
    }

    /**
     * A record value of 6 forces 0, and a missing quota also gives 0. Otherwise the quota decides.
     */
    private static int resolveOrderStatus(OptionalRecord optionalRecord, Quota quota) {
        if (optionalRecord != null && optionalRecord.l() == 6) {
            return 0;
        }

        if (quota == null) {
            return 0;
        }
        return quota.a();
    }

    /**
     * Mutates and returns source. The counts are summed (2 and 3 give 5), flags are OR-ed, kind is
     * reset to 0 when the two differ, y keeps the earlier value, v keeps the later value and u
     * keeps the larger value.
     */
    public static RouteStop mergeStops(RouteStop source, RouteStop target) {
        source.g(source.r() + target.r())
                .f(source.s() + target.s())
                .i(source.t() + target.t())
                .h(source.p() + target.p());

        FeatureFlags flags1 = source.x();
        FeatureFlags flags2 = target.x();
        flags1
                .b(flags1.e() || flags2.e())
                .c(flags1.c() || flags2.c())
                .a(flags1.d() || flags2.d())
                .d(flags1.b() || flags2.b())
                .e(flags1.a() || flags2.a());

        DisplayFeature.c(source.w(), target.w());

        if (source.getKind() != target.getKind()) {
            source.e(0);
        }

        if (source.y() == null) {
            source.c(target.y());
        } else if (target.y() != null) {
            LocalDateTimeValue value = target.y();
            LocalDateTimeValue min = source.y();

            if (min == null) {
                throw new IllegalArgumentException("Partial cannot be null");
            } else {
                // The target's value replaces source only when it is strictly earlier. Equal
                // values keep source.
                if (value.compareTo(min) < 0) {
                    source.c(target.y());
                }
            }
        }

        if (source.v() == null) {
            source.a(target.v());
        } else if (target.v() != null) {
            LocalDateTimeValue value = target.v();
            LocalDateTimeValue max = source.v();

            if (max == null) {
                throw new IllegalArgumentException("Partial cannot be null");
            } else {
                if (value.compareTo(max) > 0) {
                    source.a(target.v());
                }
            }
        }

        if (target.u() > source.u()) {
            source.j(target.u());
        }

        return source;
    }

}
