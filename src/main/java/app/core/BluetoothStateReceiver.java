package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the Bluetooth adapter for ScanService: the scanner starts when Bluetooth comes on and
 * stops when it goes off.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
    final ScanService service;

    BluetoothStateReceiver(ScanService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            service.startScanner();
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
            service.stopScanning();
        }
    }
}
