/*
 * Holds the title and subtitle for the signature header, set through chained setters; both stay
 * null until set.
 */
package app.core;

public class SignatureHeader {

    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public SignatureHeader setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public SignatureHeader setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

}
