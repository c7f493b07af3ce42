/*
 * Raw Func1 that casts its input to ReportFile and converts it to a DeviceInfo3 through
 * EntityMapper.
 */
package app.core;

final class ReportFileMapper implements Func1 {
    @Override
    public final Object call(Object in) {
        return mapReportFile((ReportFile) in);
    }

    public final DeviceInfo3 mapReportFile(ReportFile in) {
        return EntityMapper.toDeviceInfo(in);
    }
}
