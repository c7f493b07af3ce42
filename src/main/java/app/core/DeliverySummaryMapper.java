/*
 * Adapts buildSummary to Func1, so each loaded ReservationList is mapped to one LayoutSpec inside
 * createSummaryObservable.
 */
package app.core;

import app.core.Func1;

class DeliverySummaryMapper implements Func1<ReservationList, LayoutSpec> {
    final DeliverySummaryPresenter presenter;

    DeliverySummaryMapper(DeliverySummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LayoutSpec call(ReservationList packages) {
        return presenter.buildSummary(packages);
    }
}
