package app.core;

/**
 * Supplies a stop action factory along with order and package action providers that can be swapped
 * in.
 */
public interface StopActionRequest {

	StopActionRequest setDetailInfo(PackageActionProvider actions);
	StopActionRequest setFooterInfo(OrderActionProvider actions);
	StopActionFactory getHeaderInfo();
	OrderActionProvider getFooterInfo();
	PackageActionProvider getDetailInfo();

}
