package app.core;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Protects access for an object with a lock. The owner thread of the lock is remembered
 * so other threads may verify whether the current threads hold the lock or not.
 */
public class ThreadOwnedLock {

    private long ownerThreadId = -1;
    private Lock lock = new ReentrantLock();

    public void lock() {
        lock.lock();
        // The owner id is written only after acquiring, so it changes only while the lock is held.
        ownerThreadId = currentThreadId();
    }

    private long currentThreadId() {
        return Thread.currentThread().getId();
    }

    public void assertHeldByCurrentThread() {
        final long threadId = currentThreadId();

        if (threadId != ownerThreadId) {
            throw new ErrorCodeException(2000).withDetail(
                    "Thread does not hold the lock: " + threadId
            );
        }
    }

    public void unlock() {
        // The owner is cleared before the outermost unlock, so the next holder never sees the previous
        // thread's id. -1 never equals a thread id.
        if (((ReentrantLock) lock).getHoldCount() == 1) {
            ownerThreadId = -1;
        }
        lock.unlock();
    }
}
