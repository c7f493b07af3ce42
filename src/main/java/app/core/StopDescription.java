/*
 * Chainable record of one stop: a pk, cadisId and cadisPk, two indicators, and a map of its order
 * descriptions keyed by string. Alias setters give the mapping of rule results its own names.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class StopDescription {

    private long pk;

    private String cadisId;

    private int indicator;

    private int changeIndicator;

    private long cadisPk;


    /**
     * Starts empty rather than null, so callers can put into it without calling a setter.
     * setStopDescriptions stores the given map itself, so later changes by the caller show up
     * here.
     */
    private Map<String, OrderDescription> stopDescriptions;

    public StopDescription() {
        stopDescriptions = new HashMap<>();
    }

    public long getCadisPk() {
        return cadisPk;
    }

    public StopDescription setCadisPk(long cadisPk) {
        this.cadisPk = cadisPk;
        return this;
    }


    public long getPk() {
        return pk;
    }

    public StopDescription setPk(long id) {
        this.pk = id;
        return this;
    }

    public StopDescription setCadisId(String id) {
        this.cadisId = id;
        return this;
    }

    public StopDescription setIndicator(int indicator) {
        this.indicator = indicator;
        return this;
    }

    public Map<String, OrderDescription> getStopDescriptions() {
        return stopDescriptions;
    }

    public StopDescription setStopDescriptions(Map<String, OrderDescription> stopDescriptions) {
        this.stopDescriptions = stopDescriptions;
        return this;
    }

    /**
     * OrderStopGroup.getType reports this value for the group's first stop.
     */
    public int getChangeIndicator() {
        return changeIndicator;
    }

    public StopDescription setChangeIndicator(int changeIndicator) {
        this.changeIndicator = changeIndicator;
        return this;
    }


    @Override
    public String toString() {
        // Prints the pk, cadis id and both indicators but leaves out cadisPk and the order map,
        // e.g. StopDescription {Pk=[3],CadisId=[S1],Indicator=[0],ChangeIndicator=[1]}.
        StringBuilder sb = new StringBuilder();
        sb.append("StopDescription {");
        sb.append("Pk=[").append(pk).append("],");
        sb.append("CadisId=[").append(cadisId).append("],");
        sb.append("Indicator=[").append(indicator).append("],");
        sb.append("ChangeIndicator=[").append(changeIndicator).append("]");
        sb.append("}");
        return sb.toString();
    }

    // RuleResult2.toStatus's names: the container's id, the stop's row id and cadis id, the import
    // kind and the stop's priority.

    public StopDescription setGroupId(long containerId) {
        // setGroupId writes cadisPk, setKind writes changeIndicator and setPriority writes
        // indicator, so kind and priority are two different fields.
        return setCadisPk(containerId);
    }

    public StopDescription setId(long id) {
        return setPk(id);
    }

    public StopDescription setLabel(String cadisId) {
        return setCadisId(cadisId);
    }

    public StopDescription setKind(int kind) {
        return setChangeIndicator(kind);
    }

    public StopDescription setPriority(int priority) {
        return setIndicator(priority);
    }
}
