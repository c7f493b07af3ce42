/*
 * Pairs the equipment heading with its loading summary for one call to setItemState;
 * SummaryMapper6 builds it. Both parts must be set before it is passed on.
 */
package app.core;

public class LoadingEquipmentState {

    private EquipmentInfo equipment;
    private LoadingSummary summary;

    public EquipmentInfo getEquipment() {
        return equipment;
    }

    public LoadingEquipmentState setEquipment(EquipmentInfo equipment) {
        this.equipment = equipment;

        return this;
    }

    public LoadingSummary getSummary() {
        return summary;
    }

    public LoadingEquipmentState setSummary(LoadingSummary summary) {
        this.summary = summary;

        return this;
    }
}
