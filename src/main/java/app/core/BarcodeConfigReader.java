/*
 * Builds a network configuration from a run of barcodes that together carry one payload. Each call
 * to parse reads one barcode into a shared CcfgBarcodeReader: it checks the "CCFG" magic and the
 * part number, reads the header only from part 1, and merges the part's attributes. When the last
 * part arrives, it turns the SU, SW, SA and PT attributes into a NetworkConfig and reports it
 * through ResultCallback. A format or URL error drops the collected parts and reports error 0.
 */
package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class BarcodeConfigReader {

    /**
     * Keeps the collected parts between calls, and is replaced by a new instance after a run
     * completes or fails, so the next scan starts a new run.
     */
    private CcfgBarcodeReader ccfgBarcodeReader = new CcfgBarcodeReader();

    public void parse(String barcode, ResultCallback resultCallback) {

        try {
            // This exception is not caught below, so an empty barcode reaches the caller instead
            // of onError.
            if (barcode == null || barcode.length() == 0)
                throw new IllegalArgumentException("Barcode must not be null or empty.");

            final StringReader stringReader = new StringReader(barcode);
            try {
                String magic = CcfgBarcodeReader.readString(stringReader);
                if (!"CCFG".equals(magic)) {
                    throw new BarcodeFormatException("Wrong barcode type (expected CCFG)");
                }
                int countBarcode = CcfgBarcodeReader.readInt(stringReader);

                // Parts must come strictly in order: after parts 1 and 2 of 3, nextBarcodeNumber
                // is 3, so scanning part 2 again throws.
                if (countBarcode != ccfgBarcodeReader.nextBarcodeNumber)
                    throw new BarcodeFormatException("Expecting barcode number "
                            + ccfgBarcodeReader.nextBarcodeNumber + ", but got " + countBarcode);

                else if (countBarcode == 1) {
                    int format = CcfgBarcodeReader.readInt(stringReader);
                    if (format != 1)
                        throw new BarcodeFormatException("Unknown barcode format " + format);

                    // Part 1 declares how many parts there are, and each later part is compared
                    // with this total to detect the last one.
                    ccfgBarcodeReader.barcodeCount = CcfgBarcodeReader.readInt(stringReader);
                    if (ccfgBarcodeReader.barcodeCount <= 0)
                        throw new BarcodeFormatException(
                                "Illegal number of barcodes" + ccfgBarcodeReader.barcodeCount);

                    ccfgBarcodeReader.firstHeaderField = CcfgBarcodeReader.readString(stringReader);
                    ccfgBarcodeReader.secondHeaderField = CcfgBarcodeReader.readString(stringReader);

                    ccfgBarcodeReader.readAttributes(stringReader);
                    // With a total of 1, part 1 is also the last part, so finish runs on the same
                    // call.
                    if (countBarcode != ccfgBarcodeReader.barcodeCount)
                        ccfgBarcodeReader.nextBarcodeNumber++;
                    else {
                        ccfgBarcodeReader.nextBarcodeNumber = -1;
                        ccfgBarcodeReader.finish();
                    }
                } else {
                    ccfgBarcodeReader.readAttributes(stringReader);
                    if (countBarcode != ccfgBarcodeReader.barcodeCount)
                        ccfgBarcodeReader.nextBarcodeNumber++;
                    else {
                        ccfgBarcodeReader.nextBarcodeNumber = -1;
                        ccfgBarcodeReader.finish();
                    }

                }
            } catch (IOException e) {
                // I/O failures are wrapped unchecked and escape the catch at the end, unlike
                // format errors.
                throw new RuntimeException(e);
            } finally {
                stringReader.close();
            }
            // nextBarcodeNumber is set to -1 only when the last part has been read.
            boolean isComplete = ccfgBarcodeReader.nextBarcodeNumber < 0;
            if (isComplete) {

                Map<String, String> att = ccfgBarcodeReader.attributes;
                // The attributes are taken before the reader is replaced, so a later scan cannot
                // change them.
                ccfgBarcodeReader = new CcfgBarcodeReader();

                String su = att.get("SU");
                String sw = att.get("SW");
                String sa = att.get("SA");
                String tkn = att.get("PT");

                NetworkConfig networkConfig = new NetworkConfig().setToken(tkn);

                // A result needs a token and at least one URL; otherwise it is an error, and the
                // reader has already been reset.
                if (((TextUtils.isEmpty(su) &&
                        TextUtils.isEmpty(sw) &&
                        TextUtils.isEmpty(sa))) ||
                        TextUtils.isEmpty(tkn)) {
                    resultCallback.onError(0);
                } else {

                    if (!TextUtils.isEmpty(su)) {
                        // A malformed URL jumps to the catch below, so a config that is only
                        // partly filled is never delivered.
                        validateUrl(su);
                        networkConfig.addNetworkUrl(MediumType.GSM, su);
                    }

                    if (!TextUtils.isEmpty(sw)) {
                        validateUrl(sw);
                        networkConfig.addNetworkUrl(MediumType.WLAN, sw);
                    }

                    if (!TextUtils.isEmpty(sa)) {
                        validateUrl(sa);
                        networkConfig.addNetworkUrl(MediumType.ANY, sa);
                    }

                    resultCallback.onSuccess(networkConfig);
                }


            } else {
                // not complete yet, wait for the next barcode
                return;
            }

        } catch (BarcodeFormatException | MalformedURLException e) {
            // Drops any partial run so the next scan must start again from part 1.
            ccfgBarcodeReader = new CcfgBarcodeReader();
            resultCallback.onError(0);
        }

    }

    // Throws if the string is not a well-formed URL.
    private void validateUrl(String url) throws MalformedURLException {
        // The URL is built only to validate it, so its only effect is the exception.
        new URL(url);
    }

    public interface ResultCallback {

        void onError(int error);

        void onSuccess(NetworkConfig networkConfig);
    }
}
