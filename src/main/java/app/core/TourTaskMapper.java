/*
 * Maps each tour task info to a new ActionBuilder that carries that info and has the presenter as
 * its callback.
 */
package app.core;

class TourTaskMapper implements Func1 {

    final TourStepPresenter presenter;

    TourTaskMapper(TourStepPresenter item) {
        presenter = item;
    }

    @Override
    public Object call(Object i) {
        return buildTask((ItemInfo3) i);
    }

    public ActionBuilder buildTask(ItemInfo3 i) {
        return new ActionBuilder().setInfo(i).setCallback(presenter);
    }
}
