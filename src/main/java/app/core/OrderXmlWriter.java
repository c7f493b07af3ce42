/*
 * Writes the shared cTOrderPicturesInternal header for order picture XMLs and ends the document.
 * Exporters open a writer, call writeOrderHeader, add their content, then call finishOrderXml, or
 * closeAfterFailure if writing failed. createOrderXml alone produces a header-only file marked
 * complete.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class OrderXmlWriter {

    /**
     * Header-only file with StatusDataComplete set to 1.
     */
    public static File createOrderXml(Reservation itemInfo) throws IOException {

        File orderXml = TempFiles.createTempFile("IMAGE", "XML");
        XmlWriter writer = new XmlWriter(orderXml);
        try {
            writeOrderHeader(writer, itemInfo, true);
        } catch (IOException | RuntimeException e) {
            closeAfterFailure(writer);
            throw e;
        }
        finishOrderXml(writer);
        return orderXml;
    }

    /** Closes a writer whose content failed to be written, keeping that failure. */
    static void closeAfterFailure(XmlWriter writer) {
        try {
            writer.close();
        } catch (Exception ignored) {
            // keep the original failure
        }
    }

    /**
     * Leaves the root element open; callers end it with finishOrderXml or close the writer.
     */
    public static void writeOrderHeader(XmlWriter writer, Reservation itemInfo, boolean complete) throws IOException {
        writer.startTag("cTOrderPicturesInternal");
        writer.attribute("xmlns", "http://www.vendor.example/transport/cTOrderPicturesInternal/4.0");
        
        // A null or empty value omits its tag. Locale feeds OrderId, country feeds OrderNumber and
        // display name feeds StatusMessageId.
        if (!TextUtils.isEmpty(itemInfo.getLocale())) {
            writer.writeTextTag("OrderId", itemInfo.getLocale());
        }
        // Priorities 0, 1 and 2 map to B, Z and A; any other value writes no OrderType.
        switch (itemInfo.getPriority()) {
            case 0:
                writer.writeTextTag("OrderType", "B");
                break;
            case 1:
                writer.writeTextTag("OrderType", "Z");
                break;
            case 2:
                writer.writeTextTag("OrderType", "A");
                break;
        }
        if (!TextUtils.isEmpty(itemInfo.getCountry())) {
            writer.writeTextTag("OrderNumber", itemInfo.getCountry());
        }
        // OrderDate is the current time when the header is written, not a field of the order.
        writer.writeTextTag("OrderDate", DateFormats2.isoDateFormat().format(CadisTime.INSTANCE.now()));
        // Branch and vehicle come from the session snapshot taken on each call.
        UserProfile session = SessionManager.Instance.getSessionSnapshot();
        writer.writeTextTag("BranchNumber", session.getCountry());
        writer.writeTextTag("VehicleNumber", session.getWebSite());
        if (!TextUtils.isEmpty(itemInfo.getDisplayName())) {
            writer.writeTextTag("StatusMessageId", itemInfo.getDisplayName());
        }
        writer.writeTextTag("StatusDataComplete", complete ? "1" : "0");
    }

    public static void finishOrderXml(XmlWriter writer) throws IOException {

        // The root is ended before the writer is closed.
        writer.endTag("cTOrderPicturesInternal");
        writer.close();
    }
}
