/*
 * Produces outgoing telegram files for statuses, tour sequences, trips and loading-equipment
 * balances. Status and sequence telegrams are written to a temp file and saved, as an encoded
 * message with D and T headers, in the communication manager's file store. exportTrip builds a
 * result per reservation with TelegramBuilder for type 1 or OrderTelegramBuilder2 for type 2 and
 * sorts the attached files by phase. It lets registered SyncResultsCallback plugins see them, then
 * queues before-stop files, writes one STP telegram from all rows and queues after-stop files, in
 * that order.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.core.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelegramExporter2 implements ApiClient.ExportClient
{
	private static final Logger log = LoggerFactory.getLogger(TelegramExporter2.class.getSimpleName());

	/**
	 * Results without files are skipped, and a file whose phase is null lands in neither list.
	 */
	private static void splitStopTelegrams(List<ExportResult> results, List<PendingFile> beforeStopTelegrams, List<PendingFile> afterStopTelegrams)
	{
		for(ExportResult retval : results)
		{
			List<StopTelegram> files = retval.getFiles();
			if(files == null) continue;

			for(StopTelegram file : files)
			{
				if(file.getPhase() == StopTelegram.Phase.BeforeStopTelegram)
					beforeStopTelegrams.add(file);
				else if(file.getPhase() == StopTelegram.Phase.AfterStopTelegram) afterStopTelegrams.add(file);
			}
		}
	}

	@Override
	public void exportStatus(MediaItem order)
	{
		exportStatuses(Collections.singletonList(order));
	}

	@Override
	public void exportStatuses(List<MediaItem> orders)
	{
		try
		{
			File file = TempFiles.createTempFile("ASTSS", "TGM");
			TelegramWriter fileWriter = new TelegramWriter(file);
			try
			{
				// Each order gets its own ASTSS row followed by its own /ASTSS row, all in one
				// file.
				for(MediaItem order : orders)
				{
					String[] fields = buildStatusFields(order);
					// Columns 3 and 4, counted from 0, are set to 500 and 0 for this bulk status.
					fields[3] = "500";
					fields[4] = String.valueOf("0");

					fileWriter.writeFields(fields);
					fileWriter.writeFields(new String[] { "/ASTSS" });
				}
			}
			catch(Exception e)
			{
				// The writer is closed before rethrowing, so the outer catch only logs and no
				// message is saved.
				fileWriter.close();
				throw e;
			}
			fileWriter.close();

			Message3 message = new EncodedMessage();
			message.setBody(file.getPath());
			message.getHeaders().put("D", fileWriter.getDescription());
			message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("ASTSS"));

			CommunicationManager communicationManager = CommunicationManager.INSTANCE;
			communicationManager.getFileStore().save(message);
		}
		catch(Exception e)
		{
			log.error("Failed to create status telegram!", e);
		}
	}

	@Override
	public void exportStatusWithReason(MediaItem order, String cause, String detail)
	{
		try
		{
			File file = TempFiles.createTempFile("ASTSS", "TGM");
			TelegramWriter fileWriter = new TelegramWriter(file);
			try
			{
				String[] fields = buildStatusFields(order);
				// Same layout as exportStatuses, but with 200 and the caller's cause and detail in
				// columns 4 and 5.
				fields[3] = "200";
				fields[4] = cause;
				fields[5] = detail;

				fileWriter.writeFields(fields);
				fileWriter.writeFields(new String[] { "/ASTSS" });
			}
			catch(Exception e)
			{
				fileWriter.close();
				throw e;
			}
			fileWriter.close();

			Message3 message = new EncodedMessage();
			message.setBody(file.getPath());
			message.getHeaders().put("D", fileWriter.getDescription());
			message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("ASTSS"));

			CommunicationManager communicationManager = CommunicationManager.INSTANCE;
			communicationManager.getFileStore().save(message);
		}
		catch(Exception e)
		{
			log.error("Failed to create status telegram!", e);
		}
	}

	@Override
	public void exportTourSequence(List<IdHolder> requests)
	{
		try
		{
			StoreHolder2 adapter = StoreHolder2.Instance;
			DataStore2 dataAdapter = adapter.getStore();
			DataStore2.ChainTable fetchQuery = dataAdapter.getChainTable();

			File tempFile = TempFiles.createTempFile("ASTSS", "TGM");
			final TelegramWriter fileWriter = new TelegramWriter(tempFile);
			try
			{
				fileWriter.writeFields(new String[] { "TOURSEQ" });

				// Each request is flat-mapped through TourSequenceLoader into its orders' SEQ
				// rows, and TelegramLineWriter writes them between the TOURSEQ and /TOURSEQ rows.
				Observable<IdHolder> items = Observable.create(new OnSubscribeFromIterable<>(requests));
				Func1<IdHolder, Observable<String[]>> mapper = new TourSequenceLoader(this, fetchQuery);
				Observable<String[]> mappedItems = items.flatMap(mapper);
				TelegramLineWriter sink = new TelegramLineWriter(this, fileWriter);
				mappedItems.subscribe(sink);

				fileWriter.writeFields(new String[] { "/TOURSEQ" });
			}
			catch(Exception e)
			{
				fileWriter.close();
				throw e;
			}
			fileWriter.close();

			Message3 message = new EncodedMessage();
			message.setBody(tempFile.getPath());
			message.getHeaders().put("D", fileWriter.getDescription());
			message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("ASTSS"));

			CommunicationManager communicationManager = CommunicationManager.INSTANCE;
			communicationManager.getFileStore().save(message);
		}
		catch(Exception e)
		{
			// Unlike the status exports, a failure here propagates to the caller as
			// ErrorCodeException 2000.
			throw new ErrorCodeException(2000, e)
					.withDetail("Failed to export user schedule");
		}
	}

	@Override
	public void exportTrip(TripIndex tripIndex)
	{
		PendingFileQueue fileQueue = new PendingFileQueue();

		List<PendingFile> beforeStopTelegrams = new ArrayList<PendingFile>();
		List<PendingFile> afterStopTelegrams = new ArrayList<PendingFile>();

		List<ExportResult> exports = new ArrayList<ExportResult>();
		List<Reservation> trips = tripIndex.getReservations();
		for(Reservation trip : trips)
		{
			// The reservation's priority selects the builder; any value other than 1 or 2 aborts
			// the whole trip export before any file is queued.
			final int orderType = trip.getPriority();
			final TelegramExporter3 builder;

			switch(orderType)
			{
				case 1:
					builder = createPrimaryBuilder();
					break;
				case 2:
					builder = createSecondaryBuilder();
					break;
				default:
					throw new RuntimeException("Export for ordertype " + orderType + " not supported");
			}

			ExportResult retval = builder.build(trip, tripIndex);
			exports.add(retval);
		}
		splitStopTelegrams(exports, beforeStopTelegrams, afterStopTelegrams);

		// Plugins see the same lists that are queued afterwards, before anything is queued.
		List<SyncResultsCallback> syncCallbacks = PluginRegistry.INSTANCE.getInstances(SyncResultsCallback.class);
		for(SyncResultsCallback callback : syncCallbacks)
			callback.onResults(exports, beforeStopTelegrams, afterStopTelegrams);

		if(beforeStopTelegrams.size() > 0) fileQueue.enqueueFiles(beforeStopTelegrams);

		exportStopTelegrams(exports, tripIndex);

		if(afterStopTelegrams.size() > 0) fileQueue.enqueueFiles(afterStopTelegrams);
	}

	public TelegramExporter3 createPrimaryBuilder()
	{
		return new TelegramBuilder();
	}

	public TelegramExporter3 createSecondaryBuilder()
	{
		return new OrderTelegramBuilder2();
	}

	@Override
	public void exportLoadingEquipmentBalance(List<SyncCursor> photos, String plate, String info, String stopNumber, boolean unloading)
	{
		String orderId = SessionManager.Instance.getSessionSnapshot().getDriverId();
		if(orderId == null) orderId = "";

		// Direction is R when unloading and V otherwise, and the document requirement is fixed to
		// ON_DISPLAY.
		String currentInfo = unloading ? "R" : "V";

		final ShipmentData shipmentData = new ShipmentData();
		DateTimeValue now = CadisTime.INSTANCE.now();
		ShipmentData request = shipmentData.setTimestamp(new DateValue(now.getMillis(), now.chronology))
				.setDriverId(orderId)
				.setDirection(currentInfo)
				.setPlate(plate)
				.setDate(CadisTime.INSTANCE.now().toDate())
				.setStopNumber(stopNumber)
				.setDocumentRequirement(DocumentRequirement.ON_DISPLAY.toString())
				.setInfo(info);

		try
		{
			PendingFileQueue fileQueue = new PendingFileQueue();

			List<StopTelegram> telegrams = new ArrayList<StopTelegram>();
			// Telegrams are queued only after exportAfterStop returns, so if it throws, nothing is
			// queued.
			new TelegramExporter().exportAfterStop(request, photos, telegrams);
			for(StopTelegram telegram : telegrams)
				fileQueue.enqueueFile(telegram);
		}
		catch(IOException e)
		{
			log.error("Export of loading equipment balance failed!", e);
		}
	}

	private void exportStopTelegrams(List<ExportResult> results, TripIndex tripIndex)
	{
		// Rows of every result are concatenated in reservation order into one STP telegram.
		List<String[]> rows = new ArrayList<>();
		for(ExportResult retval : results)
		{
			List<String[]> telegram = retval.getRows();
			if(telegram != null && telegram.size() > 0) rows.addAll(telegram);
		}

		try
		{
			StopTelegramWriter writer = new StopTelegramWriter();
			writer.writeStopTelegram(tripIndex.getRecords(), tripIndex.getPricingInfo(), rows);
		}
		catch(Exception e)
		{
			// A failed STP write is only logged, so exportTrip still queues the after-stop files.
			log.error("Failed to export stop telegrams!", e);
		}
	}

	private String[] buildStatusFields(MediaItem order)
	{
		// 24 columns: path, current time, a random UUID, a fixed 1 and the local file, with
		// columns 3 to 5 left for the caller.
		String[] fields = new String[] {
				"ASTSS",
				order.getPath(),
				DateFormats2.compactDateTimeFormat().format(CadisTime.INSTANCE.now()),
				"",
				"",
				"",
				UUID.randomUUID().toString(),
				"1",
				order.getLocalFile(),

				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",

				"",
				"",
				"",
				"",
				"",
		};
		return fields;
	}

	final String[] sequenceRow(int sequence, String hostId)
	{
		// For example, sequence 3 with host id "A1" gives the row SEQ, A1, 3.
		return new String[] {"SEQ", hostId, String.valueOf(sequence)};
	}
}
