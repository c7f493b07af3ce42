/*
 * Collects route stop groups from a stream of item results and hands them all to the presenter's
 * view when the stream completes. Each result adds at most one RouteStops, and groups from all
 * results build up in one list. A stream error is rethrown as an ErrorCodeException with code
 * 2000.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class StopGroupSubscriber extends Subscriber {

  final StopsPresenter presenter;
  private final List<RouteStops> groups = new ArrayList<>();

  StopGroupSubscriber(StopsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(Object o1) {
    collectGroups((ItemResult) o1);
  }

  @Override
  public void onCompleted() {
    presenter.view.showStopGroups(groups);
  }

  @Override
  public void onError(Throwable error) {
    throw new ErrorCodeException(2000, error);
  }

  public void collectGroups(final ItemResult result) {
    RouteStops lastGroup = null;
    for (Track track : result.getDetails()) {
      Observable groupSource = presenter.preferences.loadGroup(track.getValue());
      // Block until the single first value is available
      BlockingObservable blocking = new BlockingObservable<>(groupSource);
      Observable source = blocking.o;
      OperatorTake take = new OperatorTake<>(1);
      Observable first = Observable.create(new OnSubscribeLift(source.onSubscribe, take));
      OperatorSingle single = OperatorSingle.Holder.INSTANCE;
      // The current thread blocks until the group lookup emits. take(1) followed by single yields
      // the first emitted flag, and a lookup that emits nothing makes single fail.
      final Boolean isGroup = (Boolean) blocking.blockForSingle(Observable.create(new OnSubscribeLift(first.onSubscribe, single)));
      if (isGroup) {
        // The group is created at the first flagged track, and tracks that are not flagged are
        // skipped without splitting it. For example, flags true, false, true put the first and
        // third codes into one group with the item's route id.
        if (lastGroup == null) {
          lastGroup = new RouteStops().setRouteId(result.getItem().getRouteId());
          groups.add(lastGroup);
        }
        lastGroup.addStopId(track.getCode());
      }
    }
  }
}
