/*
 * Access to a worker executor, a callback executor and a timer scheduler.
 */
package app.core;

public interface TaskExecutors {

	MessageRepository getWorkerExecutor();

	WindowAllocator getTimerScheduler();

	MessageRepository getCallbackExecutor();
}
