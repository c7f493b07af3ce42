/*
 * Settings object holding two flags, enabled and createDump, both false until set; the setters
 * return this so calls can be chained, e.g. new
 * CrashReportParameter().setEnabled(true).setCreateDump(false).
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashReportParameter
{
	private boolean enabled;
	private boolean createDump;

	private List<String> attachments = new ArrayList<String>();
	private Map<String, String> customData = new HashMap<String, String>();
	
	/**
	 * set flag to create a dump
	 * 
	 * @param state
	 */
	public CrashReportParameter setCreateDump(boolean state) {
		createDump = state;
		return this;
	}

	public boolean isCreateDump() {
		return createDump;
	}

	/**
	 * set flag to enable ErrorReporter
	 * 
	 * @param state
	 */
	public CrashReportParameter setEnabled(boolean state) {
		enabled = state;
		return this;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String toString() {
		// Prints only the two flags, e.g. CrashReportParameter[enabled=true,createDump=false];
		// attachments and customData are not included.
		return "CrashReportParameter[" 
			+ String.format("enabled=%b", enabled) + "," 
			+ String.format("createDump=%b", createDump) + "]";
	}
}
