/*
 * Builds list options for package barcodes, and createOption picks one of three formats. Non-label
 * ids are checked against the shape 276, seven digits, 0, check digit. Active labels of exactly
 * seven digits are expanded into that shape. Other labels are shown as given. The check digit
 * weights the digits 3 and 1 alternately, starting from the rightmost.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PackageCodeFormat implements OptionFactory {

    @Override
    public ListOption createOption(String componentId, boolean isLabel, boolean isActive) {
        // Non-labels always take the barcode check, whatever isActive is.
        if (!isLabel) {
            return formatPackageCode(componentId);
        }

        if (isActive)  {
            return formatShortCode(componentId);
        }
        return formatRaw(componentId);
    }

    private ListOption formatPackageCode(String componentId) {
        // Matches exactly 12 digits: 276, seven digits captured as group 1, a 0, then the check
        // digit. Only a match with a correct check digit shows the seven digits as hint; every
        // other case shows the full id. All outcomes are disabled and have sort order 0.
        Pattern r = Pattern.compile("^276([0-9]{7})0[0-9]$");
        Matcher m = r.matcher(componentId);
        ListOption r2;
        if (m.find()) {
            /** prüfe ob checkdigit korrekt */
            if (!hasValidCheckDigit(componentId)) {
                r2 = new ListOption().setSortOrder(0).setLabel(componentId).setHint(componentId).setEnabled(false);
            } else {
                r2 = new ListOption().setSortOrder(0).setLabel(componentId).setHint(m.group(1)).setEnabled(false);
            }
        } else {
            r2 = new ListOption().setSortOrder(0).setLabel(componentId).setHint(componentId).setEnabled(false);
        }
        return r2;
    }

    /**
     * formatiere aktuellen barcode
     * @param componentId Paketbarcode mit 7 stellen
     */
    private ListOption formatShortCode(String componentId) {
        ListOption r2;
        try {
            // Non-numeric input throws and ends in the sort order 1 branch, so only seven
            // parseable characters become a barcode.
            Long i = Long.valueOf(componentId);
            if (componentId.length() == 7 && i != null) {
                // erzeuge Paketbarcode
                String value = "276" + componentId + "0";
                String barCode = appendCheckDigit(value);
                r2 = new ListOption().setSortOrder(0).setLabel(barCode).setHint(componentId).setEnabled(true);
            } else {
                r2 = new ListOption().setSortOrder(1).setLabel(componentId).setHint(componentId).setEnabled(true);
            }
        } catch (NumberFormatException e) {
            r2 = new ListOption().setSortOrder(1).setLabel(componentId).setHint(componentId).setEnabled(true);
        }
        return r2;
    }

    String appendCheckDigit(String value) {
        long checkDigit = computeCheckDigit(value);
        return value + checkDigit;
    }

    /**
     * Prüfe checkdigit des Paketbarcodes
     */
    boolean hasValidCheckDigit(String barCode) {
        // The last character is compared as text with the digit computed over the rest.
        // "276123456707" is valid because its first eleven digits give 7.
        String prefix = barCode.substring(0, barCode.length() - 1);
        String checkdigit = barCode.substring(barCode.length() - 1, barCode.length());
        long expectedCheckDigit = computeCheckDigit(prefix);
        if (checkdigit.equals(String.valueOf(expectedCheckDigit))) {
            return true;
        }
        return false;
    }

    /**
     * Berechne Prüfziffer über ungerade Pos: 3, gerade 1
     *
     * @param barCode Barcode ohne Checkdigit
     * @return Prüfziffer
     */
    private long computeCheckDigit(String barCode) {
        int pos = 0;
        long checkdigit = 0;
        long value = 0;
        try {
            value = Long.parseLong(barCode);
        } catch (NumberFormatException e) {

        }
        // Digits are taken from the right, so position 0 is the last digit and gets weight 3. If
        // parsing failed, value is 0, the loop never runs and the result is 0.
        while (value > 0) {
            long value2 = value % 10;
            value /= 10;
            if (pos % 2 == 0) {
                checkdigit += value2 * 3;
            } else {
                checkdigit += value2;
            }
            pos++;
        }
        // Rounds the weighted sum up to the next multiple of ten and subtracts the sum; the final
        // % 10 turns 10 into 0. A sum of 83 gives 90 - 83 = 7, and a sum of 80 gives 90 - 80 = 10,
        // which becomes 0.
        return (((checkdigit / 10) + 1) * (10) - checkdigit) % 10;

    }

    public ListOption formatRaw(String componentId) {
        return new ListOption().setSortOrder(0).setLabel(componentId).setHint(componentId);
    }
}
