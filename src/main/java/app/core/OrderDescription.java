/*
 * Chainable record of one order within a stop, holding a pk, cadisId, cadisStopId and change
 * indicator, with alias setters used when mapping rule results.
 */
package app.core;

public class OrderDescription {

    private long pk;
    private String cadisId;

    private String cadisStopId;

    private int changeIndicator;


    public OrderDescription setChangeIndicator(int changeIndicator) {
        this.changeIndicator = changeIndicator;
        return this;
    }


    public OrderDescription setPk(long pk) {
        this.pk = pk;
        return this;
    }

    /**
     * Only cadisStopId has a plain getter; cadisId is read back through getStopId.
     */
    public String getCadisStopId() {
        return cadisStopId;
    }

    public OrderDescription setCadisId(String cadisId) {
        this.cadisId = cadisId;
        return this;
    }

    public OrderDescription setCadisStopId(String cadisStopId) {
        this.cadisStopId = cadisStopId;
        return this;
    }


    @Override
    public String toString() {
        // Builds one line such as OrderDescription
        // {Pk=[5],CadisId=[A7],CadisStopId=[null],ChangeIndicator=[2]}, where an unset string
        // prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("OrderDescription {");
        sb.append("Pk=[").append(pk).append("],");
        sb.append("CadisId=[").append(cadisId).append("],");
        sb.append("CadisStopId=[").append(cadisStopId).append("],");
        sb.append("ChangeIndicator=[").append(changeIndicator).append("]");
        sb.append("}");
        return sb.toString();
    }

    // RuleResult2.toEntry's names: the order's row id, its order number (the key the stop's
    // descriptions are kept under, getStopId), the change level and its cadis stop id.

    public OrderDescription setId(long id) {
        // Each alias forwards to its plain setter and returns the same instance, so aliases and
        // plain setters can be mixed in one chain.
        return setPk(id);
    }

    public OrderDescription setLabel(String orderNumber) {
        return setCadisId(orderNumber);
    }

    public OrderDescription setLevel(int level) {
        return setChangeIndicator(level);
    }

    public OrderDescription setText(String cadisStopId) {
        return setCadisStopId(cadisStopId);
    }

    public String getStopId() {
        return cadisId;
    }
}
