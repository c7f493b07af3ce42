package app.core;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrashReporting
{

	// ====== Class Variables ===========================================================================

	private static final Logger log = LoggerFactory.getLogger(CrashReporting.class.getSimpleName());

	private static CrashReporter reporter;
	private static boolean initialized = false;

	/**
	 * one time initialization of CrashReporter
	 * 
	 * @param context Context
	 * @param settings CrashReportParameter
	 */
	public static void initialize(Context context, final CrashReportParameter settings) {

		log.info("Start initialize CrashReporting.");
		
		if (initialized) {
			log.warn("CrashReporting already initialized!");
			return;
		}
		
		initialized = true;

		reporter = new CrashReporter(context, settings);
	}

	/**
	 * Get singleton instance of the ErrorReporter.<br>
	 * Always make sure to call {@link CrashReporting#initialize(Context, 
	 * CrashReportParameter)} once some time before calling this method!
	 * 
	 * @return CrashReporter
	 */
	public static CrashReporter getReporter() {
		if (reporter == null) {
			throw new IllegalStateException("Cannot access ErrorReporter before CrashReporting#init");
		}
		return reporter;
	}
	
	
}
