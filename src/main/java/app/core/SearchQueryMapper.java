/*
 * Wraps a list of Counter2 values in one ItemListRequest and returns the repository's Single for
 * running that query.
 */
package app.core;

import java.util.List;

class SearchQueryMapper implements Func1<List<Counter2>, Single<Flag>> {
    final RoutePresenter context;

    SearchQueryMapper(RoutePresenter controller) {
        this.context = controller;
    }

    @Override
    public Single<Flag> call(List<Counter2> list) {
        return this.context.routeRepository.runQuery(new ItemListRequest().setItems(list));
    }
}
