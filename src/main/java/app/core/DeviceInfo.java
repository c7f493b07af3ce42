package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfo
{

	private static final Logger log = LoggerFactory.getLogger(DeviceInfo.class);

	/**
	 * Convenience method to query data about the system memory.
	 * 
	 * @param context
	 * @return the MemoryInfo instance filled with system values
	 */
	public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);

		return memoryInfo;
	}

	public static PackageInfo getPackageInfo2(Context context) {
		PackageInfo packageInfo = null;

		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			log.warn("Failed to find PackageInfo for current App {}.", context.getPackageName());
		}
		return packageInfo;
	}

	/**
	 * @return amount of available internal storage in bytes
	 */
	public static long getAvailableInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * @return total amount of internal storage in bytes
	 */
	public static long getTotalInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/**
	 * Will return the absolute path to the apps files directory.
	 * 
	 * @param context
	 * @return a String holding the apps files directory
	 */
	public static String getFilesDirPath(Context context) {
		String filesDirPath = null;

		File filesDirPathFile = context.getFilesDir();
		if (filesDirPathFile != null) {
			filesDirPath = filesDirPathFile.getAbsolutePath();
		} else {
			filesDirPath = "Could not retrieve ApplicationFilePath";
			log.warn("Could not retrieve ApplicationFilePath for {}.", context.getPackageName());
		}

		return filesDirPath;
	}

	/**
	 * Will return a String holding information about any IP addresses
	 * associated to the device.
	 * 
	 * @param context
	 * @return a String holding information all available IP addresses
	 */
	public static String getNetworkIpAddresses(Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		try {
			boolean firstIpAddress = true;
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface networkInterface = networkInterfaces.nextElement();
				Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
				while (inetAddresses.hasMoreElements()) {
					InetAddress inetAddress = inetAddresses.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (!firstIpAddress) {
							stringBuilder.append(", ");
						}

						stringBuilder.append(inetAddress.getHostAddress().toString());
						firstIpAddress = false;
					}
				}
			}

		} catch (SocketException socketException) {
			log.warn("Could not retrieve local IpAddress for {}.", context.getPackageName(), socketException);
		}
		return stringBuilder.toString();
	}
}
