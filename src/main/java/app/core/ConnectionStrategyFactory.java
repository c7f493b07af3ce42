/*
 * Builds the connection strategy for a type. Only PERMANENT is supported, producing a state
 * machine from the given scheduler, acknowledgement timeout and control object; ONDEMAND or null
 * throws IllegalArgumentException.
 */
package app.core;

public final class ConnectionStrategyFactory {
    public static ConnectionStrategy create(final ConnectionStrategyType strategyType, final ReconnectScheduler scheduler, 
        final int ackTimeout, final CommunicationControl ccp) {

        if (strategyType == ConnectionStrategyType.PERMANENT) { 
            return new ConnectionStateMachine(scheduler, ackTimeout, ccp);
        } else { 
            throw new IllegalArgumentException("unsupported ConnectionStrategyType " + strategyType); 
        }
    }
}
