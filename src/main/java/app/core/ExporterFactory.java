/*
 * Maps an order code to an exporter. Only code 40 yields the photo or signature XML exporter; any
 * other code returns null, so callers must check the result.
 */
package app.core;

public class ExporterFactory {

    public static FileCollector createPhotoExporter(int order) {

        switch (order) {
            case 40:
                return new OrderPhotoExporter();
            default:
                return null;
        }
    }

    public static SignatureExporter createSignatureExporter(int order) {

        switch (order) {
            case 40:
                return new SignatureXmlExporter();
            default:
                return null;
        }
    }
}
