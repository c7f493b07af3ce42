package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the crash report files that CrashReporter wrote and sends them, with the log files, as an
 * error log ("E") once the communication reports itself up (ConfirmListener: status 0, enabled).
 */
public enum ReportHandler {
	INSTANCE;

	private final List<File> reportFiles = new ArrayList<>();

	public synchronized void addReportFiles(List<File> files) {
		reportFiles.addAll(files);
	}

	public synchronized void handle() {
		if (reportFiles.isEmpty()) {
			return;
		}
		LogFileSender.INSTANCE.sendLogFiles("E", null, new ArrayList<>(reportFiles));
		reportFiles.clear();
	}
}
