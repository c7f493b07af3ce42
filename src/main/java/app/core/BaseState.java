package app.core;

/**
 * Base implementation for a state.
 */
public abstract class BaseState<SMTYPE extends StateSequence> implements State {

	/** Current state name */
	private String stateName;
	
	/** State machine which owns this state */
	private SMTYPE machine;

	/**
	 * Constructor.
	 * @param machine the machine associated with this state.
	 */
	protected BaseState(SMTYPE machine) {
		// Uses the runtime subclass name, so renaming a subclass changes its logged state name.
		stateName = getClass().getSimpleName();
		this.machine = machine;
		// Registers this during construction, so the machine sees the state before subclass
		// constructors have set their fields.
		this.machine.addState(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getStateName() {
		return stateName;
	}

	/**
	 * Protected getter for machine. Subclasses must access it to perform transitions or
	 * its own logic.
	 * @return the machine
	 */
	protected SMTYPE getMachine() {
		return machine;
	}

	/** The machine under the name the remark flow's helper classes use (TaskFlowController). */
	protected SMTYPE getOwner() {
		return machine;
	}
	
	/**
	 * Hooks the state entrance.
	 */
	@Override
	public void onEnter() { }

	/**
	 * Hooks the state exit.
	 */
	@Override
	public void onExit() { }
	
	/**
	 * Hooks the message processing
	 * @param evt the event to be processed
	 */
	public abstract void onEvent(Event2 evt);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void processEvent2(Event2 evt) {
		// Locking the machine serializes event handling across all of its states;
		// checkStateProcess runs before the hook.
		synchronized(getMachine()) {
			getMachine().checkStateProcess(this, evt);
			getMachine().log.info("State [{}] processes event '{}'.", getStateName(), evt.getName2());
			onEvent(evt);
		}
	}
	
	/**
	 * Dispatches the given event to the machine for this state.
	 * The machine will call onExit and assign state to the new one.
	 * @param state the new state
	 */
	protected void transitionTo(State state) {
		getMachine().changeState(this, state);
	}
}
