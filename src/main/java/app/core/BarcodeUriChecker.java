/*
 * Reads a barcode from the "bc" query parameter of a URI whose path ends in "/drvlogin", and
 * compares a decoded NetworkConfig with the current session profile. The barcode is looked up once
 * and cached, with the empty string meaning no barcode.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public class BarcodeUriChecker {

    private final String loginPath = "/drvlogin";

    private String barcode;

    final Uri uri;

    public BarcodeUriChecker(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public String getBarcode() {

        // Null means not yet looked up; once a value or "" is stored, the URI is not read again,
        // so after reset() every call returns "".
        if (barcode == null) {
            reset();

            if (uri != null && uri.getPath().endsWith(loginPath)) {
                barcode = uri.getQueryParameter("bc");

                if (barcode == null) {
                    reset();
                }
            }
        }

        return barcode;
    }

    public void reset() {
        barcode = "";
    }

    public boolean hasBarcode() {
        return !getBarcode().isEmpty();
    }

    /**
     * Compares GSM with email, WLAN with phone, ANY with address and the token with the display
     * name; any of them present on only one side, or differing, counts as a change.
     */
    public boolean differsFrom(NetworkConfig newConfig) {
        UserProfile oldUserProfile = SessionManager.Instance.getSessionSnapshot();

        Map<MediumType, String> newUrls = newConfig.getNetworkUrls();

        if (!newUrls.containsKey(MediumType.GSM)) {
            if (oldUserProfile.getEmail() != null) {
                return true;
            }
        } else if (!newUrls.get(MediumType.GSM).equals(oldUserProfile.getEmail())) {
            return true;
        }

        if (!newUrls.containsKey(MediumType.WLAN)) {
            if (oldUserProfile.getPhone() != null) {
                return true;
            }
        } else if (!newUrls.get(MediumType.WLAN).equals(oldUserProfile.getPhone())) {
            return true;
        }

        if (!newUrls.containsKey(MediumType.ANY)) {
            if (oldUserProfile.getAddress() != null) {
                return true;
            }
        } else if (!newUrls.get(MediumType.ANY).equals(oldUserProfile.getAddress())) {
            return true;
        }

        String newToken = newConfig.getToken();
        String oldToken = oldUserProfile.getDisplayName();

        // Null-aware equality: two null tokens are equal, and exactly one null token counts as a
        // difference.
        if (newToken == null) {
            return oldToken != null;
        } else if (oldToken == null) {
            return true;
        } else {
            return !newToken.equals(oldToken);
        }
    }
}
