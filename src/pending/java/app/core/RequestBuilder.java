package app.core;

public class RequestBuilder implements StopActionRequest {
	protected StopActionFactory output;
	protected OrderActionProvider handler;
	protected PackageActionProvider request;

	/**
	 * withRequest and withHandler return this same builder, typed as the interface, so calls can
	 * be chained.
	 */
	@Override
	public StopActionRequest withRequest(PackageActionProvider value) {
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

	/**
	 * The output has no with-method and can only be set through the concrete type.
	 */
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

}
