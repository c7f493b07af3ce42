package app.core;

/**
 * Specific implementation of a state which may handle either an ordinary event or a
 * persist request.
 * <p>
 * For events named {@code PERSIST_REQUEST} implement onPersist callback. In this callback,
 * user probably want to save this object in a database for later use.
 */
public abstract class PersistState<SMTYPE extends StateSequence, S extends PersistPayload> extends BaseState<SMTYPE> {
	
	/**
	 * Creates a new state
	 * @param machine the machine used for this state
	 */
	protected PersistState(SMTYPE machine) {
		super(machine);
	}

	@Override
	public void processEvent2(Event2 evt) {
		// Repeats the base checks instead of calling super, because the base would route persist
		// requests to onEvent.
		synchronized(getMachine()) {
			getMachine().checkStateProcess(this, evt);
			getMachine().log.info("State [{}] processes event '{}'.", getStateName(), evt.getName2());
			// Exact, case-sensitive name match; such events must be PayloadEvents carrying S.
			if (evt.getName2().equals("PERSIST_REQUEST")) {
				// Persist event found
				PayloadEvent<S> payloadEvent = PayloadEvent.fromEvent(evt);
				onPersist(payloadEvent.getPayload());
			} else {
				// Proxies to base event
				onEvent(evt);
			}
		}
	}
	
	/**
	 * Hook for persisting payload. 
	 * User should save all object properties in a database, for later use.
	 * @param payload the information about object
	 */
	protected abstract void onPersist(S payload);
}
