/*
 * Base for state machines whose registered states receive events one at a time. Subclasses
 * addState each state, then startWithState; processEvent passes each event to the current state
 * under this object's monitor and rejects reentrant calls. States move the machine with
 * changeState, which notifies change listeners, calls onExit on the old state and onEnter on the
 * new one; changing to null stops the sequence and runs onTermination, which notifies terminated
 * listeners. kill and terminate end it from outside.
 */
package app.core;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StateSequence
{
    /**
     * Event name for persist requests (see {@link PersistSequence}).
     */
    final static String EVENT_PERSIST = "PERSIST_REQUEST";

    /**
     * State change listener will be called before a transition to the next state is performed.
     */
    public interface StateChangeListener
    {
        void onStateChanged(StateTransition stateTransition);
    }

    /**
     * Terminated listener will be called when the sequence has terminated.
     */
    interface TerminatedListener
    {
        void onTerminated(TerminatedEvent event);
    }

    /**
     * Both listener lists are created on first add and stay null until then.
     */
    private Vector<StateChangeListener> stateChangeListener;
    private Vector<TerminatedListener> terminatedListener;

    private State currState = null;
    private State prevState = null;
    /**
     * Set by terminate, cleared by startWithState; null after kill or a terminate without value.
     */
    private Event2 exitValue = null;
    /**
     * Used as a set of registered states with all values null; lookups use the states' equals and
     * hashCode.
     */
    private Map<State, Object> states = new HashMap<>();
    /**
     * Armed by processEvent just before delegating and consumed by checkStateProcess, so one
     * delegation admits one state call.
     */
    private boolean stateCallExpected = false;
    private boolean inProcessEventCall = false;
    private String name;

    protected final Logger log;

    /**
     * Sequence with name
     *
     * @param name is the name of the sequence, also used for its logger.
     */
    protected StateSequence(String name)
    {
        this.name = name;
        this.log = LoggerFactory.getLogger(this.name);
    }

    public void addTerminatedListener(TerminatedListener listener)
    {
        if (this.terminatedListener == null)
        {
            this.terminatedListener = new Vector<>();
        }

        this.terminatedListener.add(listener);
    }

    /**
     * Add state change listener.
     *
     * @param listener is a listener.
     */
    public void addStateChangeListener(StateChangeListener listener)
    {
        if (this.stateChangeListener == null)
        {
            this.stateChangeListener = new Vector<>();
        }

        this.stateChangeListener.add(listener);
    }

    protected boolean inProcessEventCall()
    {
        return inProcessEventCall;
    }

    /**
     * Process event.
     *
     * @param eventName is a name of event to process.
     */
    public void processEvent(String eventName)
    {
        processEvent(new Event2(eventName));
    }

    /**
     * Process event.
     *
     * @param event is an event.
     */
    public void processEvent(Event2 event)
    {
        log.debug("Process event {} started.", event.getName2());
        synchronized (this)
        {
            // The monitor is reentrant, so a state calling processEvent on the same thread would
            // get in; this flag rejects that, while other threads wait on the monitor.
            if (inProcessEventCall)
            {
                log.warn("Recursive call to Sequence.processEvent (event={}).", event.getName2());
                throw new SequenceException("Recursive call to Sequence.processEvent (event=" + event.getName2() + ")");
            }

            if (!isRunning())
            {
                log.warn("Process event {} for stopped sequence.", event.getName2());
            }
            else
            {
                inProcessEventCall = true;

                try
                {
                    stateCallExpected = true;

                    currState.processEvent2(event);
                }
                finally
                {
                    // Reset even when the state throws, so the next processEvent is not rejected
                    // as recursive.
                    stateCallExpected = false;
                    inProcessEventCall = false;
                }
            }
        }
        log.debug("Process event {} terminated.", event.getName2());
    }

    /**
     * Terminates only a running sequence, unlike terminate, which runs the termination steps even
     * on a stopped one.
     */
    public void kill()
    {
        synchronized (this)
        {
            if (isRunning())
            {
                terminate(null);
            }
        }
    }

    /**
     * Return false, if sequence is not running.
     *
     * @return true, if sequence is running.
     */
    public boolean isRunning()
    {
        boolean running;

        synchronized (this)
        {
            running = (currState != null);
        }

        return running;
    }

    public Event2 getExitValue()
    {
        return exitValue;
    }

    /**
     * Set new state.
     *
     * @param expectedState is the state which is expected to be active.
     * @param newState is the state to activate.
     */
    protected void changeState(State expectedState, State newState)
    {
        String currState = (this.currState != null) ? this.currState.getClass().getSimpleName() : "[START]";

        String newStateName = (newState != null) ? newState.getClass().getSimpleName() : "[STOP]";
        log.info("Change state {} -> {}.", currState, newStateName);

        // Identity check: the caller must name the state now active, or null when starting.
        if (expectedState != this.currState)
        {
            throw new SequenceException("State change initiated from inactive state");
        }

        // A null target is allowed and means stop; any other target must have been added.
        if ((newState != null) && (!this.states.containsKey(newState)))
        {
            throw new SequenceException("Cannot change to state, because it does not belong to this sequence");
        }

        // Listeners run before onExit, each getting its own StateTransition; one that throws
        // aborts the change with the old state still current.
        if (stateChangeListener != null)
        {
            Enumeration<StateChangeListener> e = stateChangeListener.elements();

            while (e.hasMoreElements())
            {
                (e.nextElement()).onStateChanged(new StateTransition(expectedState, newState));
            }
        }

        if (this.currState != null)
        {
            // onExit runs before the fields move, so currentState() still returns the exiting
            // state there, as State documents.
            this.currState.onExit();
        }

        this.prevState = this.currState;
        this.currState = newState;

        if (this.currState != null)
        {
            this.currState.onEnter();
        }
        else
        {
            log.debug("Terminating sequence.");

            onTermination(); // Instead of calling 'onEnter'

            log.debug("Sequence terminated.");
        }
    }

    protected void startWithState(State newState)
    {
        synchronized (this)
        {
            if (isRunning())
            {
                throw new SequenceException("Statemachine already running.");
            }

            this.exitValue = null;

            changeState(null, newState);
        }
    }

    protected void terminate()
    {
        terminate(null);
    }

    /**
     * The exit value is stored before the change so terminated listeners and onTermination can
     * read it through getExitValue.
     */
    protected void terminate(Event2 endValue)
    {
        synchronized (this)
        {
            this.exitValue = endValue;

            changeState(this.currState, null);
        }
    }

    // Used for states:

    /**
     * Return current state.
     *
     * @return State
     */
    protected State currentState()
    {
        return this.currState;
    }

    protected State previousState()
    {
        return this.prevState;
    }

    /**
     * Add state.
     *
     * @param state is the state to add.
     */
    void addState(State state)
    {
        boolean found;
        Class cls;

        found = false;
        cls = getClass();

        while (cls != null)
        {
            if (cls == StateSequence.class)
            {
                found = true;
                break;
            }

            cls = cls.getSuperclass();
        }

        if (!found)
        {
            throw new SequenceException("Wrong class for State or Sequence");
        }

        if (this.states.containsKey(state))
        {
            throw new SequenceException("Duplicate state in sequence");
        }

        this.states.put(state, null);
    }

    /**
     * On termination is called if termination has occurred. Sub classes may override this method.
     */
    protected void onTermination()
    {
        // Overrides that skip this super call also stop terminated listeners from being notified;
        // each listener gets a new TerminatedEvent.
        if (terminatedListener != null)
        {
            Enumeration<TerminatedListener> e = terminatedListener.elements();

            while (e.hasMoreElements())
            {
                (e.nextElement()).onTerminated(new TerminatedEvent());
            }
        }
    }

    protected void onStart()
    {
    }

    /**
     * A State can call this at the top of processEvent2: it rejects a state that is not current
     * and any call not delegated by processEvent, then clears the flag. Example: if A handles an
     * event, changes to B and calls B.processEvent2 directly, B is current but the flag is already
     * spent, so it throws.
     */
    void checkStateProcess(State state, Event2 event)
    {
        if (state != this.currState)
        {
            log.warn("Inactive state {} processes event {}", state.toString(), event.getName2());
            throw new SequenceException("Inactive state processes event " + event.getName2());
        }

        if (!stateCallExpected)
        {
            log.warn("Direct or recursive call to State.processEvent {} (event {})", state.toString(), event.getName2());
            throw new SequenceException("Direct or recursive call to State.processEvent " + event.getName2());
        }

        stateCallExpected = false;
    }
}
