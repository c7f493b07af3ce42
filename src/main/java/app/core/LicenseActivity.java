/*
 * Screen for activating and deactivating the CoPilot license. While resumed, it listens to CoPilot
 * for license responses and status changes and posts a mode-1 request. It also handles any license
 * response left sticky on the bus. onPause removes the listeners and posts
 * RegistrationStoppedEvent. A scanned barcode is sent to CoPilot as the product key. Each response
 * refreshes the deactivate button and shows a toast.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.rio.copilot.CoPilot;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseActivity extends BaseActivity
        implements LicenseResponseListener, StatusListener2 {
    private final Logger log = LoggerFactory.getLogger(LicenseActivity.class);

    @Override
    protected PresenterCallbacks createView() {
        return createRegistrationView();
    }

    public LicenseActivity() {
        super(LicenseActivity.class.getName());
    }

    /**
     * Deactivate is enabled only while CoPilot reports activated product keys. The state is
     * recomputed on resume and on every response.
     */
    private void updateButtonState() {
        ((RegistrationView) view)
                .setDeactivateEnabled(CoPilot.getInstance().hasActivatedProductKeys());
    }

    protected RegistrationView createRegistrationView() {
        return new RegistrationView(this);
    }

    @Override
    protected Marker3 createModel() {
        return null;
    }

    /**
     * The barcode arrives trimmed by ScanEvent.getBarcode and is used directly as the license key.
     */
    public void onEventMainThread(ScanEvent event) {
        log.info("scan event: {}", event.getBarcode());
        CoPilot.getInstance().activateLicense(event.getBarcode());
    }

    public void onEventMainThread(CoPilot.LicenseResponse licenseResponse) {
        onLicenseResponse(licenseResponse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateButtonState();
        CoPilot.getInstance().addLicenseListener(this);
        CoPilot.getInstance().addStatusListener(this);
        EventBus.getDefault().post(new ModeRequest().setMode(1));
        // Removing the sticky event means a stored response is handled here once and not again on
        // the next resume.
        CoPilot.LicenseResponse licenseResponse = EventBus.getDefault().removeStickyEvent(CoPilot.LicenseResponse.class);
        if (licenseResponse != null) {
            onLicenseResponse(licenseResponse);
        }
    }

    @Override
    protected void onPause() {
        // Listeners are removed before super.onPause, the reverse of onResume, which adds them
        // after super.onResume.
        CoPilot.getInstance().removeLicenseListener(this);
        CoPilot.getInstance().removeStatusListener(this);
        EventBus.getDefault().post(new RegistrationStoppedEvent());
        super.onPause();
    }

    @Override
    protected boolean handlesScanEvents() {
        return true;
    }

    /**
     * Deactivate the CoPilot license.
     */
    public void deactivate() {
        ((RegistrationView) view).setDeactivateEnabled(false);
        // The button was just disabled, so repeated clicks do nothing until a response recomputes
        // its state.
        CoPilot.getInstance().deactivateLicense();
    }

    private void showMessage(String message) {
        // runOnUiThread keeps the toast on the UI thread, whichever thread the callback comes
        // from.
        runOnUiThread(new MessageRunnable(this, this, message));
    }

    @Override
    public void onLicenseResponse(CoPilot.LicenseResponse licenseResponse) {
        log.debug("onLicenseResponse: {}", licenseResponse.toString());
        updateButtonState();
        // Responses of any other type only refresh the button and show no message.
        if (licenseResponse.responseType == CoPilot.LicenseResponse.ResponseType.ACTIVATION) {
            if (licenseResponse.isSuccess()) {
                showMessage("CoPilot erfolgreich aktiviert!");
            } else {
                showMessage("CoPilot-Aktivierung fehlgeschlagen!");
            }
        } else if (licenseResponse.responseType == CoPilot.LicenseResponse.ResponseType.DEACTIVATION) {
            if (licenseResponse.isSuccess()) {
                showMessage("CoPilot erfolgreich deaktiviert!");
            } else {
                showMessage("CoPilot-Deaktivierung fehlgeschlagen!");
            }
        }
    }

    @Override
    public void onStatusChanged(CoPilot.StatusInfo statusInfo) {
        // Status infos that carry a message are shown to the user; the rest are only logged.
        if (statusInfo.message != null) {
            showMessage(statusInfo.message);
        } else {
            log.debug("CoPilot status: {}", statusInfo.status);
        }
    }
}
