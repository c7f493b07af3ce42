package app.core;

/**
 * Handles timeout for {@link TimedWakeLock.WakeLockHandle}.
 */
class WakeLockTimeoutListener implements Action1 {

    final TimedWakeLock.WakeLockHandle handle;

    final long timeoutMs;

    /**
     * Creates a new handler which releases the given wake lock handle on timeout.
     *
     * @param handle    the {@link TimedWakeLock.WakeLockHandle} to release
     * @param timeoutMs the timeout in milliseconds, used for logging
     */
    WakeLockTimeoutListener(TimedWakeLock.WakeLockHandle handle, long timeoutMs)
    {
        this.handle = handle;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void call(Object value) {
        Long timeout = (Long)value;
        onTimeout(timeout);
    }

    public void onTimeout(Long timeout) {
        handle.logger.debug("WakeLock timed out after '{}ms'.", timeoutMs);
        handle.release();
    }
}
