package app.core;

import java.util.List;

class SearchQueryMapper implements Func1<List<QueryTerm>, Observable<QueryResult>> {
    final SearchController context;

    SearchQueryMapper(SearchController controller) {
        this.context = controller;
    }

    @Override
    public Observable<QueryResult> apply(List<QueryTerm> list) {
        // Each call builds a new query from the terms and runs it through the controller's runner.
        return this.context.queryRunner.run(new QueryBuilder().build(list));
    }
}
