/*
 * Turns one reservation into status-telegram rows plus attached files. build reads the reservation
 * to decide which extras apply: a signature file, photo files and a loading-equipment telegram,
 * each added to one shared list as StopTelegram entries tagged before-stop or after-stop. The
 * signature id is then written into the status row, followed by the customer rows and a closing
 * /ASTSS row. Failures of the extras are logged and skipped, so the rows are still built.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kam.android.lima.daos.OrderAddressDao;
import kam.android.lima.daos.OrderDao;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class OrderTelegramBuilder2 implements TelegramExporter3
{
	protected static final Logger log = LoggerFactory.getLogger(OrderTelegramBuilder2.class.getSimpleName());

	@Override
	public ExportResult build(Reservation trip, TripIndex tripIndex)
	{
		boolean shouldExportSignature = !TextUtils.isEmpty(trip.getSignature());
		// The image count drives the photo decision and also fills the count column of the status
		// row.
		long count = PhotoStatusChecker.countImages(trip);
		boolean shouldExportPhotos = count > 0;
		boolean shouldExportLoadingEquipment = PhotoStatusChecker.hasLoadingEquipmentStatus(trip);

		List<StopTelegram> files = new ArrayList<StopTelegram>();
		String signatureId = "";
		// signatureId stays empty when there is no signature or its export fails, and buildRows
		// writes it into the status row in either case.
		if(shouldExportSignature) signatureId = exportSignatures(trip, tripIndex, files);
		if(shouldExportPhotos) exportPhotos(trip, tripIndex, files);
		if(shouldExportLoadingEquipment) exportLoadingEquipment(trip, tripIndex, files);

		List<String[]> rows = new ArrayList<String[]>();
		rows.addAll(buildRows(trip, signatureId, tripIndex, count, shouldExportPhotos));

		return new ExportResult(rows, files);
	}

	private String exportSignatures(Reservation trip, TripIndex tripIndex, List<StopTelegram> files)
	{
		String orderId;
		SignatureExporter signatureExporter = ExporterFactory.createSignatureExporter(40);
		try
		{
			// A fresh random UUID names the signature export and becomes the status row's
			// reference, so every build gets a distinct one.
			orderId = UUID.randomUUID().toString();
			List<File> info = signatureExporter.exportSignature(trip, orderId, false);

			// Signature files are queued before the stop telegram, while photos go after it.
			for(File file : info)
				files.add(new StopTelegram(file, "XML", "Signature", "Signature", StopTelegram.Phase.BeforeStopTelegram));
		}
		catch(IOException e)
		{
			log.error("Failed to export signature!", e);
			// On failure the row gets an empty id instead of a UUID with no file behind it.
			orderId = "";
		}
		return orderId;
	}

	private void exportPhotos(Reservation order, TripIndex tripIndex, List<StopTelegram> files)
	{
		FileCollector exporter = ExporterFactory.createPhotoExporter(40);
		try
		{
			// Photos are collected for the subscriptions indexed under the reservation's booking
			// id.
			List<Subscription3> locations = tripIndex.findSubscriptions(order.getBookingId());
			List<File> photos = exporter.collectFiles(order, locations, true);

			for(File file : photos)
				files.add(new StopTelegram(file, "XML", "Image", "Image", StopTelegram.Phase.AfterStopTelegram));
		}
		catch(IOException e)
		{
			log.error("Failed to export photos!", e);
		}
	}

	public void exportLoadingEquipment(Reservation trip, TripIndex tripIndex, List<StopTelegram> files)
	{
		TelegramExporter exporter = new TelegramExporter();

		QueryBuilder queryBuilder = DaoManager.INSTANCE.getDaoSession().getOrderAddressDao().queryBuilder();
		// Looks up the address row of type 2 for the reservation's createdAt id; greenDAO's
		// unique() throws if more than one row matches.
		queryBuilder.where(new WhereCondition.PropertyCondition(OrderAddressDao.Properties.OrderId, "=?", trip.getCreatedAt()),
				new WhereCondition[] { new WhereCondition.PropertyCondition(OrderAddressDao.Properties.Type, "=?", 2) });

		ReportRow address = (ReportRow) queryBuilder.build().unique();

		QueryBuilder builder2 = DaoManager.INSTANCE.getDaoSession().getOrderDao().queryBuilder();
		// The order row must match both the reservation's locale as cadis id and its createdAt as
		// primary id.
		builder2.where(new WhereCondition.PropertyCondition(OrderDao.Properties.cadisId, "=?", trip.getLocale()),
				new WhereCondition[] { new WhereCondition.PropertyCondition(OrderDao.Properties.id, "=?", trip.getCreatedAt()) });

		Order worker = (Order) builder2.build().unique();

		OrderInfo orderInfo = new OrderInfo()
				.setOrderId(trip.getBookingId())
				.setReference(trip.getLocale())
				.setName(worker.getFallbackName())
		;

		// Address fields map across differently named getters: title to country, code to street,
		// region to zip, status to city and category to district.
		AddressInfo addressInfo = new AddressInfo()
				.setCountry(address.getTitle())
				.setStreet(address.getCode())
				.setZip(address.getRegion())
				.setCity(address.getStatus())
				.setDistrict(address.getCategory())
		;

		String driverId = SessionManager.Instance.getSessionSnapshot().getDriverId();
		// A missing driver id is sent as an empty string.
		if(driverId == null) driverId = "";

		// This path uses direction A, while exportLoadingEquipmentBalance in TelegramExporter2
		// uses R or V.
		String unloading = "A";

		final ShipmentData shipmentData = new ShipmentData();
		DateTimeValue now = CadisTime.INSTANCE.now();
		// The shipment is marked final only when the street field equals "3", and the plate is
		// left empty.
		ShipmentData request = shipmentData.setTimestamp(new DateValue(now.getMillis(), now.chronology))
				.setDriverId(driverId)
				.setFinal(trip.getStreet().equals("3"))
				.setPlate("").setDirection(unloading)
				.setInfo(trip.getInfo())
				.setDate(trip.getDeliveryDate())
				.setDocumentRequirement(trip.getDocumentRequirement())
				.setStopNumber(tripIndex.getStopNumber())
				.setAddress(addressInfo)
				.setOrder(orderInfo);

		try
		{
			// Hands the request and the shared files list to exportBeforeStop; an IOException is
			// logged and the build carries on.
			exporter.exportBeforeStop(request, tripIndex, files);
		}
		catch(IOException e)
		{
			log.error("Failed to export loading equipment!", e);
		}
	}

	private List<String[]> buildRows(Reservation trip, String orderId, TripIndex tripIndex, long count, boolean shouldExportPhotos)
	{
		ArrayList<String[]> rows = new ArrayList<String[]>();
		// The order of these calls sets the row order: status row, customer rows, then the /ASTSS
		// terminator.
		addStatusRow(rows, trip, orderId, count, shouldExportPhotos);
		addStopRows(rows, trip, tripIndex);
		addEndRow(rows);
		return rows;
	}

	private void addStatusRow(List<String[]> rows, Reservation trip, String content, long count, boolean shouldExportPhotos)
	{
		String[] row = buildStatusRow(trip, content, count, shouldExportPhotos);
		rows.add(row);
	}

	private void addStopRows(List<String[]> rows, Reservation trip, TripIndex tripIndex)
	{
		new CustomerTelegramBuilder().addCustomerRows(trip, rows, tripIndex.findSubscriptions(trip.getBookingId()));
	}

	private void addEndRow(List<String[]> rows)
	{
		String[] row = new String[] { "/ASTSS" };
		rows.add(row);
	}

	private String[] buildStatusRow(Reservation trip, String orderId, long count, boolean priority)
	{
		// The stop status is loaded by the reservation's updatedAt, and its mime type fills one
		// column.
		StopStatus time = DaoManager.INSTANCE.getDaoSession().getStopStatusDao().load(Long.valueOf(trip.getUpdatedAt()));

        // The external status code is derived from the priority and the street field.
        final String status = StatusCodes.CategoryCodes.toExternalCode(trip.getPriority(), trip.getStreet());
		// The row has 24 columns: the flag column is 0 when photos are exported and 1 otherwise,
		// and count is the image total.
		String[] row = new String[] {
				"ASTSS",
				trip.getLocale(),
				DateFormats2.compactDateTimeFormat().format(CadisTime.INSTANCE.now()),
				status,
				resolveType(trip),
				trip.getTitle(),
				trip.getDisplayName(),
				priority ? "0" : "1",
				trip.getCity(),
				String.valueOf(count),
				time.getMimeType(),
				trip.getLabel(),
				orderId,
				"",
				"",
				String.valueOf(trip.getSortIndex()),
				String.valueOf(trip.getChildCount()),
				String.valueOf(trip.getAdultCount()),
				String.valueOf(trip.getRoomCount()),
				"",
				String.valueOf(trip.getStopCount()),
				"",
				"",
				""
		};
		return row;
	}

	private String resolveType(Reservation trip)
	{
		// Street "2" with zip "0" is reported as type "1", and every other case passes the zip
		// through: street "3" with zip "0" gives "0".
		if(trip.getStreet().equals("2") && trip.getZipCode().equals("0"))
			return "1";
		else
			return trip.getZipCode();
	}
}
