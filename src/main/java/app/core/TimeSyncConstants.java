package app.core;

/**
 * EventBus event for a reboot of the device, after which the elapsed-realtime clock behind
 * CadisTime starts again. RebootEventExporter reports the restart on it.
 */
public class TimeSyncConstants {
}
