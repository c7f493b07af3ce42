/*
 * Chained-setter holder that pairs a label with a maximum character count; until set, the label is
 * null and the count is 0.
 */
package app.core;

public class SignatureHint {
    private String label;
    private int maxCharacters;

    public String getLabel() {
        return label;
    }

    public SignatureHint setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    public SignatureHint setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
        return this;
    }
}
