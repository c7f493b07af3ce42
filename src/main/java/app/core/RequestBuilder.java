/*
 * Mutable holder for the three parts of a stop-action request, each set by chained methods
 * returning this builder. Each alias pair (with, set*Info, addProvider and the plain setters)
 * writes the same field, so the last call wins.
 */
package app.core;

public class RequestBuilder implements StopActionRequest {
	protected StopActionFactory output;
	protected OrderActionProvider handler;
	protected PackageActionProvider request;

	@Override
	public StopActionRequest withRequest(PackageActionProvider value) {
		// Returns this builder typed as the interface, so chains can continue.
		return setRequest(value);
	}

	@Override
	public StopActionRequest withHandler(OrderActionProvider value) {
		return setHandler(value);
	}

	@Override
	public StopActionFactory getOutput() {
		return output;
	}

	public RequestBuilder setOutput(StopActionFactory value) {
		output = value;
		return this;
	}

	@Override
	public OrderActionProvider getHandler() {
		return handler;
	}

	public RequestBuilder setHandler(OrderActionProvider value) {
		handler = value;
		return this;
	}

	@Override
	public PackageActionProvider getRequest() {
		return request;
	}

	public RequestBuilder setRequest(PackageActionProvider value) {
		request = value;
		return this;
	}

	// StopActionRequest's names, as its callers use them.

	@Override
	public StopActionRequest setDetailInfo(PackageActionProvider value) {
		// Detail info and request are one field.
		return setRequest(value);
	}

	@Override
	public StopActionRequest setFooterInfo(OrderActionProvider value) {
		// Footer info and handler are one field.
		return setHandler(value);
	}

	@Override
	public StopActionFactory getHeaderInfo() {
		// Header info reads output, which no override here sets; only setOutput and addProvider
		// do.
		return output;
	}

	@Override
	public OrderActionProvider getFooterInfo() {
		return handler;
	}

	@Override
	public PackageActionProvider getDetailInfo() {
		return request;
	}

	// StopDetailActivity hands the three parts in one by one.

	public RequestBuilder addProvider(StopActionFactory value) {
		// The overloads are chosen by the argument's static type; a bare null literal is
		// ambiguous.
		return setOutput(value);
	}

	public RequestBuilder addProvider(PackageActionProvider value) {
		return setRequest(value);
	}

	public RequestBuilder addProvider(OrderActionProvider value) {
		return setHandler(value);
	}

}
