/*
 * Mutable holder for the two text lines of the phone AVIS header. Both setters return the same
 * instance so calls can be chained, and fields never set stay null.
 */
package app.core;

public class AvisHeader {
    private String infoText;
    private String postponeText;

    public String getInfoText() {
        return infoText;
    }

    public AvisHeader setInfoText(String infoText) {
        this.infoText = infoText;
        return this;
    }

    public String getPostponeText() {
        return postponeText;
    }

    public AvisHeader setPostponeText(String postponeText) {
        this.postponeText = postponeText;
        return this;
    }
}
