/*
 * Wraps CodListPresenter.toHeaderInfo as a Func1, so each PlanResult in the header stream becomes
 * a CodHeaderInfo.
 */
package app.core;

import app.core.Func1;

class CodHeaderMapper implements Func1<PlanResult, CodHeaderInfo> {
    final CodListPresenter presenter;

    CodHeaderMapper(CodListPresenter cod) {
        presenter = cod;
    }

    @Override
    public CodHeaderInfo call(PlanResult planResult) {
        return presenter.toHeaderInfo(planResult);
    }
}
