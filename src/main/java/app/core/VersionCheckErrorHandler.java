package app.core;

/**
 * Error handler will track happening failures. In such cases a negative result
 * will be assumed.
 */
class VersionCheckErrorHandler implements Func1<Throwable,
        UpdateResult> {

    final SoftwareUpdateChecker checker;

    VersionCheckErrorHandler(SoftwareUpdateChecker checker) {
        this.checker = checker;
    }

    /**
     * Logs the error, removes the reply handler and answers with a status -2 result instead of
     * passing the error on.
     */
    @Override
    public UpdateResult call(Throwable from) {
        SoftwareUpdateChecker.LOG
                .error("Failed to check version.", from);
        TelegramReceiver.INSTANCE
                .removeHandler(checker.connection);
        return checker.timeoutResult();
    }
}
