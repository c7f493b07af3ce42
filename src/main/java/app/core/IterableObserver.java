/*
 * Splits each incoming iterable into single emissions on the item subscriber and stops early once
 * it unsubscribes. Completion and errors pass straight through to that same subscriber.
 */
package app.core;

import rx.exceptions.OnErrorThrowable;

class IterableObserver extends Subscriber {

  final StopDetailsPresenter3.ListToItemsOperator operator;
  final Subscriber item;

  IterableObserver(StopDetailsPresenter3.ListToItemsOperator operator, Subscriber child, Subscriber item) {
    super(child);
    this.operator = operator;
    this.item = item;
  }

  @Override public void onNext(Object objects) {
    forEachItem((Iterable) objects);
  }

  @Override public void onCompleted() {
    item.onCompleted();
  }

  @Override public void onError(Throwable e) {
    item.onError(e);
  }

  public void forEachItem(Iterable objects) {
    for (final Object object : objects) {
      if (item.isUnsubscribed()) {
        break;
      }

      try {
        item.onNext(object);
      } catch (final Exception e) {
        // A failing element is attached to the error as its last cause, and the rest of the
        // iterable is dropped.
        onError(OnErrorThrowable.addValueAsLastCause(e, object));
        return;
      }
    }
  }
}
