package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the container's stops as ContainerPresenter2 maps them and shows the whole list when
 * the stream completes.
 */
class ContainerStopsObserver extends Subscriber<RouteItem2> {
    final ContainerPresenter2 presenter;
    private final List<RouteItem2> stops = new ArrayList<>();

    ContainerStopsObserver(ContainerPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RouteItem2 stop) {
        stops.add(stop);
    }

    @Override
    public void onCompleted() {
        presenter.view.showItems(stops);
    }

    @Override
    public void onError(Throwable error) {
        throw new ErrorCodeException(2000, error);
    }
}
