package app.core;

/**
 * Class for events with payload.
 * @param <T> the type of the payload
 */
public class PayloadEvent<T> extends Event2 {

	/** Payload information */
	private final T payload;

	/**
	 * Creates an event with a payload.
	 * @param name the name of the event
	 * @param payload the object associated
	 */
	public PayloadEvent(String name, T payload) {
		super(name);
		this.payload = payload;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> PayloadEvent<T> fromEvent(Event2 evt) {
		// Only the class is checked at runtime: a non-PayloadEvent throws ClassCastException here,
		// and a wrong payload type fails later at use.
		return (PayloadEvent<T>) evt;
	}

	/**
	 * Gets the payload information
	 * @return the payload information
	 */
	public T getPayload() {
		return payload;
	}
	
}
