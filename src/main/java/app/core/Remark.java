/*
 * Holds one text value, with a setter that returns this for chaining.
 */
package app.core;

public class Remark {

    private String text;

    public String getText() {
        return text;
    }

    public Remark setText(String text) {
        this.text = text;
        return this;
    }
}
