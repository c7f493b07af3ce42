/*
 * Carries the action providers for a stop screen: the stop factory as header, an order provider as
 * footer and a package provider as detail. The default methods only forward to those accessors
 * under other names. Implementers therefore need to supply only the five abstract members.
 */
package app.core;

public interface StopActionRequest {

	/**
	 * The setters return the request itself so calls can be chained.
	 */
	StopActionRequest setDetailInfo(PackageActionProvider actions);
	StopActionRequest setFooterInfo(OrderActionProvider actions);
	StopActionFactory getHeaderInfo();
	OrderActionProvider getFooterInfo();
	PackageActionProvider getDetailInfo();

	// RequestBuilder's names for the same members.

	default StopActionRequest withRequest(PackageActionProvider actions) {
		return setDetailInfo(actions);
	}

	default StopActionRequest withHandler(OrderActionProvider actions) {
		return setFooterInfo(actions);
	}

	default StopActionFactory getOutput() {
		return getHeaderInfo();
	}

	default OrderActionProvider getHandler() {
		return getFooterInfo();
	}

	default PackageActionProvider getRequest() {
		return getDetailInfo();
	}

	// The stop preview's names.

	default StopActionFactory getStopProvider() {
		return getHeaderInfo();
	}

	default OrderActionProvider getOrderProvider() {
		return getFooterInfo();
	}

	default PackageActionProvider getPackageProvider() {
		return getDetailInfo();
	}

}
