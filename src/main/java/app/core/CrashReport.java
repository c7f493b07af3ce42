/*
 * Crash report kept as an enum-keyed map of text values, one entry per report field.
 */
package app.core;

import java.util.EnumMap;

public class CrashReport extends EnumMap<CrashReportField, String> {
	public CrashReport() {
		super(CrashReportField.class);
	}
}
