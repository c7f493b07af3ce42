/*
 * Predicate that passes only result builders that are not yet confirmed, so confirmed ones drop
 * out of the stream.
 */
package app.core;

class NotCompletedFilter implements Func1<ResultBuilder, Boolean> {
  final LoadingEquipmentPresenter owner;

  NotCompletedFilter(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Boolean call(ResultBuilder input) {
    return !input.isConfirmed();
  }
}
