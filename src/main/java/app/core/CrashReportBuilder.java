/*
 * Assembles a crash report from the failing thread and throwable, with the app start time taken at
 * construction. Fields are filled in a fixed order: times, stack trace, a fresh random report id,
 * device model, OS release, device id, memory and disk sizes, file and network details, thread
 * name and app version. The returned report is never null, but if any lookup throws, filling stops
 * and the report holds only the fields set before the failure.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrashReportBuilder {
	private static final Logger LOG = LoggerFactory.getLogger(CrashReportBuilder.class);

	private final Context context;
	private final DateTimeValue appStartTime;

	public CrashReportBuilder(final Context context, final DateTimeValue appStartTime) {
		this.context = context;
		this.appStartTime = appStartTime;
	}

	public CrashReport buildReport(final Thread brokenThread, final Throwable ex) {
		final CrashReport report = new CrashReport();

		// Because of this order, a failure in, say, the memory lookup leaves the disk, path,
		// thread and version fields out of the report.
		try {
			final DateTimeValue ctNow = CadisTime.INSTANCE.now();

			report.put(CrashReportField.CRASH_TIME, DateFormats.isoDateTimeFormat().format(ctNow));
			report.put(CrashReportField.STACK_TRACE, stackTraceToString(ex));
			report.put(CrashReportField.APP_START_TIME, DateFormats.isoDateTimeFormat().format(appStartTime));
			report.put(CrashReportField.REPORT_ID, UUID.randomUUID().toString());
			report.put(CrashReportField.PHONE_MODEL, Build.MODEL);
			report.put(CrashReportField.ANDROID_VERSION, Build.VERSION.RELEASE);
			report.put(CrashReportField.DEVICE_ID, DeviceInfo2.getImei());

			final ActivityManager.MemoryInfo memInfo = DeviceInfo.getMemoryInfo(context);
			report.put(CrashReportField.TOTAL_MEM_SIZE, Long.toString(memInfo.totalMem));
			report.put(CrashReportField.AVAILABLE_MEM_SIZE, Long.toString(memInfo.availMem));
			report.put(CrashReportField.THRESHOLD_MEM_SIZE, Long.toString(memInfo.threshold));
			report.put(CrashReportField.TOTAL_DISK_SPACE, Long.toString(DeviceInfo.getTotalInternalMemorySize()));
			report.put(CrashReportField.AVAILABLE_DISK_SPACE, Long.toString(DeviceInfo.getAvailableInternalMemorySize()));
			report.put(CrashReportField.FILE_PATH, DeviceInfo.getFilesDirPath(context));
			report.put(CrashReportField.IP_ADDRESS, DeviceInfo.getNetworkIpAddresses(context));
			// A null brokenThread throws here, which leaves the two version fields unset.
			report.put(CrashReportField.BROKEN_THREAD, brokenThread.getName());

			final PackageInfo packageInfo = DeviceInfo.getPackageInfo2(context);
			report.put(CrashReportField.APP_VERSION_CODE, Integer.toString(packageInfo.versionCode));
			report.put(CrashReportField.APP_VERSION_NAME, packageInfo.versionName);
		} catch (final Exception e) {
			LOG.error("Error while creating crash report!", e);
		}

		return report;
	}

	private String stackTraceToString(final Throwable ex) {
		final StringWriter stackTraceString = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(stackTraceString);
		Throwable cause = ex;
		// Each printStackTrace call already prints its own "Caused by" sections. So for A caused
		// by B, the text holds A's full trace followed by B's trace again.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		final String stacktrace = stackTraceString.toString();
		printWriter.close();
		return stacktrace;
	}
}
