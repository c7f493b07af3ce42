/*
 * Supplies the storage backends. Every call builds a new instance: the outbound message store, the
 * inbound request queue store, the sequence generator, or a session store on the default id 1.
 */
package app.core;

public class RepositoryProviderImpl implements TaskExecutors {

  @Override
  public MessageRepository getWorkerExecutor() {
    return new OutboundMessageStore();
  }

  @Override
  public MessageRepository getCallbackExecutor() {
    return new RequestQueueStore();
  }

  @Override
  public WindowAllocator getTimerScheduler() {
    return new SequenceNumberGenerator();
  }


  public ProfileHolder createSessionRepository() {
    return new SessionInfoStore();
  }
}
