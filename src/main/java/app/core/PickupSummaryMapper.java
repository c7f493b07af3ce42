/*
 * Adapts buildSummary to Func1, so each loaded ReservationList is mapped to one LayoutSpec inside
 * createSummaryObservable.
 */
package app.core;

import app.core.Func1;

class PickupSummaryMapper implements Func1<ReservationList, LayoutSpec> {
    final PickupSummaryPresenter presenter;

    PickupSummaryMapper(PickupSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LayoutSpec call(ReservationList packages) {
        return presenter.buildSummary(packages);
    }
}
