/*
 * Dispatches order messages by node id and numeric type: a "ZAUF" node becomes type 1, types 1 and
 * 2 go to a handler created for that one call, and every other id or type falls through to the
 * inherited builder.
 */
package app.core;

/**
 * Routes parsed order messages to their handlers
 */
public class ActionRouter extends OrderTelegramBuilder {
	
	@Override
	public void handleOrderType(int type, ParsedNode node, OrderSession session) {
		switch (type) {
			case 1: {
				new PackageProcessingHandler().handleOrderType(type, node, session);
				break;
			}
			case 2: {
				new ScanPackageHandler().handleOrderType(type, node, session);
				break;
			}
			default:
				super.handleOrderType(type, node, session);
		}
	}
	
	@Override
	public void handleOrder(ParsedNode node, OrderSession session) {
		switch (node.getId()) {
			case "ZAUF":
				handleOrderType(1, node, session);
				break;
			default:
				super.handleOrder(node, session);
				break;
		}
	}
}
