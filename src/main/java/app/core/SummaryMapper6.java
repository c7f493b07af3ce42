/*
 * Func1 that turns a LoadingSummary into a LoadingEquipmentState, taking the equipment heading
 * from the presenter's buildSummary.
 */
package app.core;

import app.core.Func1;

class SummaryMapper6 implements Func1 {
    final LoadingEquipmentPresenter3 presenter;

    SummaryMapper6(LoadingEquipmentPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object summary) {
        // Any input that is not a LoadingSummary throws ClassCastException.
        return mapSummary((LoadingSummary) summary);
    }

    /**
     * buildSummary is called again for every summary mapped.
     */
    public LoadingEquipmentState mapSummary(LoadingSummary summary) {
        return new LoadingEquipmentState()
                .setEquipment(presenter.buildSummary())
                .setSummary(summary);
    }
}
