/*
 * Writes one STP telegram file and queues it for sending. The file holds a header row built from
 * the current waiting period and the first record, an optional GEO row from pricing info, the
 * caller's rows and a closing /STP row. The writer is closed even when writing fails, but the file
 * is enqueued only after every row was written.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;


public class StopTelegramWriter
{
	public void writeStopTelegram(List<OptionalRecord> records, PricingInfo pricingInfo, List<String[]> others) throws IOException
	{
		String tourId = currentTourId();
		String driverId = currentDriverId();
		// records must hold at least one entry, because an empty list fails here in get(0).
		String orderId = firstOrderId(records);
		// name stays null when no record has a non-empty name.
		String name = findFirstNonEmptyName(records);
		String stopId = firstStopId(records);

		File stpFile = TempFiles.createTempFile("STP", "TGM");
		TelegramWriter fileWriter = new TelegramWriter(stpFile);
		try
		{
		fileWriter.writeFields(new String[] { "STP", driverId, orderId, name, stopId, tourId });

		// The GEO row uses fix type R with Gps-formatted coordinates and is left out when pricing
		// info is null.
		if(pricingInfo != null) fileWriter.writeFields(new String[] { "GEO", "", formatPoint(pricingInfo.getTime()), "R", Gps.toLatitudeString(pricingInfo.getLatitude().doubleValue()),
				Gps.toLongitudeString(pricingInfo.getLongitude().doubleValue()), "" });

		for(int i = 0; i < others.size(); i++)
			fileWriter.writeFields(others.get(i));

		fileWriter.writeFields(new String[] { "/STP" });
		}
		finally
		{
			fileWriter.close();
		}

		PendingFileQueue fileQueue = new PendingFileQueue();
		PendingFile file = new PendingFile(fileWriter.getDirectory(), fileWriter.getDescription(), "STP", null);
		fileQueue.enqueueFile(file);
	}

	private String firstStopId(List<OptionalRecord> records)
	{
		OptionalRecord record = records.get(0);
		String stopId = record.getTitle();
		return stopId;
	}

	private String findFirstNonEmptyName(List<OptionalRecord> records)
	{
		String name = null;
		for(OptionalRecord record : records)
		{
			if(TextUtils.isEmpty(record.getName())) continue;

			name = record.getName();
			break;
		}
		return name;
	}

	private String currentDriverId()
	{
		WaitingPeriod data = WaitingPeriod.load();
		String cadisId;
		// Uses the period's end time once it is completed, otherwise the default reference time.
		if(data.isCompleted())
			cadisId = formatPoint(data.getEndTime());
		else
			cadisId = formatPoint(StopDefaults.getInstance().getReferenceTime());
		return cadisId;
	}

	private String firstOrderId(List<OptionalRecord> records)
	{
		OptionalRecord first = records.get(0);
		return formatPoint(first.getTime());
	}

	private String currentTourId()
	{
		WaitingPeriod data = WaitingPeriod.load();
		return formatPoint(data.getStartTime());
	}

	private String formatPoint(DateTime time)
	{
		// A null time gives a null field, and other times are formatted in the zone of the current
		// CadisTime.
		if(time != null)
			return DateFormats2.compactDateTimeFormat().withZone(CadisTime.INSTANCE.now().getCalendar().getZone()).format(time);
		else
			return null;
	}
}
