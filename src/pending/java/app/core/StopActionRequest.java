package app.core;

/**
 * Supplies a stop action factory along with order and package action providers that can be swapped
 * in.
 */
public interface StopActionRequest {

	StopActionRequest withPackageActions(PackageActionProvider actions);
	StopActionRequest withOrderActions(OrderActionProvider actions);
	StopActionFactory getStopActionFactory();
	OrderActionProvider getOrderActionProvider();
	PackageActionProvider getPackageActionProvider();

}
