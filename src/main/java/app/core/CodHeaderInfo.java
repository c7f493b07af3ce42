/*
 * Holds the two header strings shown above the payment list. The setters return this so they
 * chain, as CodListPresenter.toHeaderInfo uses them.
 */
package app.core;

public class CodHeaderInfo {
    private String subtitle;
    private String title;

    public String getSubtitle() {
        return subtitle;
    }

    public CodHeaderInfo setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CodHeaderInfo setTitle(String title) {
        this.title = title;
        return this;
    }
}
