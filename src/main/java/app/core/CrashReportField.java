package app.core;

/**
 * The fields of a crash report, in the order the report file lists them (CrashReport is an EnumMap).
 */
public enum CrashReportField {
	CRASH_TIME,
	STACK_TRACE,
	APP_START_TIME,
	REPORT_ID,
	PHONE_MODEL,
	ANDROID_VERSION,
	DEVICE_ID,
	TOTAL_MEM_SIZE,
	AVAILABLE_MEM_SIZE,
	THRESHOLD_MEM_SIZE,
	TOTAL_DISK_SPACE,
	AVAILABLE_DISK_SPACE,
	FILE_PATH,
	IP_ADDRESS,
	BROKEN_THREAD,
	APP_VERSION_CODE,
	APP_VERSION_NAME
}
