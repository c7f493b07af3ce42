/*
 * Supplies the inherited server endpoint setup with priority 0.
 */
package app.core;

public class DefaultCountProvider extends ServerEndpointSetup {
	
	@Override
	public int getPriority() {
		return 0;
	}
}
