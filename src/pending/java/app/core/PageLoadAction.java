package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.aVV;
import app.core.aXI;
import app.core.aXd;
import app.core.aXf;
import app.core.aYd;
import app.core.aZN;
import app.core.aZt;

class PageLoadAction implements Callable {
    final PageLoadTask task;
    PageLoadAction(PageLoadTask task) {
        this.task = task;
    }
    @Override
    public Object call() {
        return loadList();
    }

    /**
     * Runs as the body of the transaction opened by PageLoadTask, so the whole list is gathered
     * before runInTransaction returns.
     */
    public List<PageEntity> loadList() {
        // The pages of the source's userId only; an owner with no pages gives an empty list.
        aVV<PageEntity> source = task.source.pageQuery.loadHints(task.source.userId);
        // Gather everything the source emits into one list and wait for it.
        aYd listOperator = aYd.a.b;
        aVV listSource = aVV.a(new aXf(source.d, listOperator));
        aZN blocking = new aZN<>(listSource);
        ArrayList results = new ArrayList<>();
        aVV pending = blocking.d;
        aZt.c mapper = aZt.c.INSTANCE;
        aVV mapped = aVV.a(new aXd(pending, mapper));
        aXI resultOperator = new aXI<>(results);
        return (List) blocking.c(aVV.a(new aXf(mapped.d, resultOperator)));
    }
}
