package app.core;

import android.content.Context;
import android.os.Debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrashReporter implements Thread.UncaughtExceptionHandler
{

	// ====== Class Variables ===========================================================================

	private static final Logger log = LoggerFactory.getLogger(CrashReporter.class.getSimpleName());

	// ====== Instance Members ===========================================================================

	private final Context context;
	private CrashReportParameter settings;
	private final CrashReportBuilder reportBuilder;
	private final Thread.UncaughtExceptionHandler defaultHandler;

	private final File crashReportDir;

	// ====== Constructors ===========================================================================

	/**
	 * Create new CrashReporter for an application instance.
	 * 
	 * If <code>enabled</code> is <code>false</code> the CrashReporter is
	 * disabled and CaughtExceptions will be forwarded to the default
	 * ExceptionHandler.
	 * 
	 * If <code>createDump</code> is <code>true</code> a dump will be created
	 * and attached to the CrashReport.
	 * 
	 * @param context
	 * @param crashSettings CrashReportParameter 
	 */
	CrashReporter(final Context context, CrashReportParameter crashSettings) {
		
		log.info("New crash reporter, {}.", crashSettings);

		this.context = context;
		settings = crashSettings;

		// Get the CrashReportBuilder and store it for later use
		reportBuilder = new CrashReportBuilder(context, CadisTime.INSTANCE.now());

		// Save default ExceptionHandler
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		// Register ourself as default ExceptionHandler
		Thread.setDefaultUncaughtExceptionHandler(this);

		crashReportDir = this.context.getExternalFilesDir("/crash_reports");
		if (crashReportDir != null) {
			log.info("Check if dir for crash reports available.", crashReportDir);
			if (!crashReportDir.exists()) {
				log.info("Try to create dir for crash reports {}.", crashReportDir);
				if (crashReportDir.mkdirs()) {
					log.info("Directory created.");
				} else {
					log.error("Create dir failed!");
				}
			}
			else {
				log.info("Directory for crash reports available.", crashReportDir);
			}
		}
		else {
			log.error("Failed to get external files dir for type {}.", "/crash_reports");
		}
	}

	public void setCreateDump(boolean state) {
		settings.setCreateDump(state);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			if (!settings.isEnabled()) {
				if (this.defaultHandler != null) {
					log.error("CrashReporter is disabled for {} - forwarding uncaught Exception on to default ExceptionHandler.", context.getPackageName());
					this.defaultHandler.uncaughtException(thread, ex);
					return;
				} else {
					log.error("CrashReporter is disabled for {} - no default ExceptionHandler", context.getPackageName());
					return;
				}
			}

			log.error("CrashReporter caught a {} exception for {}. Start building a report.", ex.getClass().getSimpleName(), context.getPackageName());

			handleCrash(thread, ex);

		} catch (Throwable fatal) {
			if (this.defaultHandler != null)
				this.defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void handleCrash(Thread thread, Throwable ex) {

        if (!settings.isEnabled())
            return;

		CrashReport report = reportBuilder.buildReport(thread, ex);
		
		List<File> reportFiles = new ArrayList<File>();

		// save the crash report to file
        File reportFile = createReportFile();

		try {
			writeReport(reportFile, report);
			reportFiles.add(reportFile);
			log.info("Report file {}.", reportFile);
		} catch (IOException e) {
			log.error("Failed to save crash report!", e);
		}
		
		File dumpFile = createDumpFile();
		if (settings.isCreateDump()) {
			try {
				Debug.dumpHprofData(dumpFile.getPath());
				reportFiles.add(dumpFile);
			} catch (IOException e) {
				log.error("Failed to save dump!", e);
			}
		}

		ReportHandler.INSTANCE.addReportFiles(reportFiles);
		LogFileSender.INSTANCE.copyLogFiles(reportFiles);
		
		defaultHandler.uncaughtException(thread, ex);
	}

	/**
	 * save report to file
	 * 
	 * @param file File 
	 * @param report CrashReport
	 * @throws IOException
	 */
	private void writeReport(File file, CrashReport report) throws IOException	{
		FileOutputStream out = new FileOutputStream(file);
		try {
			StringBuilder sb = new StringBuilder();
			OutputStreamWriter output = new OutputStreamWriter(out);
			String newLine = '\n' + "";
			
			// Write key/value pairs from Report to the Writer as "KEY=VALUE\n"
			for (Map.Entry<CrashReportField, String> entry : report.entrySet()) {
				sb.append(entry.getKey()).append('=');
				sb.append(entry.getValue());
				// No need to flush here as it is done below, just before closing the file.
				sb.append(newLine);
				output.write(sb.toString());
				sb.setLength(0);
			}
			// Close and flush the Writer
			output.flush();
			output.close();
		} finally {
			// close the file output stream
			out.close();
		}
	}

    /**
     * File for crash report
     * 
     * @return File
     */
    private File createReportFile() {
        Calendar calendar = new GregorianCalendar();
        long dateTime = calendar.getTimeInMillis();
		return new File(context.getExternalFilesDir("/crash_reports") + "/CRASH_REPORT_" + dateTime + ".report");
    }

    /**
     * File for crash dump
     * 
     * @return File
     */
    private File createDumpFile() {
        Calendar calendar = new GregorianCalendar();
        long dateTime = calendar.getTimeInMillis();
		return new File(context.getExternalFilesDir("/crash_reports") + "/DUMP_" + dateTime + ".hprof");
    }

}
