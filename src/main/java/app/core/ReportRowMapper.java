/*
 * Raw Func1 that casts its input to ReportRow and converts it to a VehicleProfile through
 * EntityMapper.
 */
package app.core;

final class ReportRowMapper implements Func1 {
    @Override
    public final Object call(Object in) {
        return mapReportRow((ReportRow) in);
    }

    public final VehicleProfile mapReportRow(ReportRow in) {
        return EntityMapper.toVehicleProfile(in);
    }
}
