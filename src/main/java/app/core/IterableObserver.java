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

  @Override public void d(Object objects) {
    forEachItem((Iterable) objects);
  }

  @Override public void aT_() {
    item.aT_();
  }

  @Override public void b(Throwable e) {
    item.b(e);
  }

  /**
   * Stops early once item.e() returns true. An exception from item.d ends the loop and goes to b
   * together with the failing element.
   */
  public void forEachItem(Iterable objects) {
    for (final Object object : objects) {
      if (item.e()) {
        break;
      }

      try {
        item.d(object);
      } catch (final Exception e) {
        b(OnErrorThrowable.addValueAsLastCause(e, object));
        return;
      }
    }
  }
}
