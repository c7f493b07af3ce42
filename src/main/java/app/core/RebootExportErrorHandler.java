/*
 * Error callback of the reboot export subscription. It logs the failure with the exporter's logger
 * and leaves the pending flag untouched.
 */
package app.core;

class RebootExportErrorHandler implements Action1<Throwable> {

    final RebootEventExporter owner;

    RebootExportErrorHandler(final RebootEventExporter owner) {
        this.owner = owner;
    }

    @Override
    public void call(final Throwable throwable) {
        logFailure(throwable);
    }

    public void logFailure(final Throwable throwable) {
        RebootEventExporter.logger.error("Failed to export reboot event.", throwable);
    }
}
