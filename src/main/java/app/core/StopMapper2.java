/*
 * Adapts the stop stream's untyped map function to ContainerPresenter2.toStop, which builds each
 * row.
 */
package app.core;

class StopMapper2 implements Func1
{
    final ContainerPresenter2 presenter;

    StopMapper2(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public Object call(Object pageItem)
    {
        // Every emitted item must be a PageBuilder.
        return mapStop((PageBuilder)pageItem);
    }

    public RouteItem2 mapStop(PageBuilder pageItem) {
        return presenter.toStop(pageItem);
    }
}
