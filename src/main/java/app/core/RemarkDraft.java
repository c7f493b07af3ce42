/*
 * Mutable holder for a remark's text and its minimum and maximum character counts. Each setter
 * returns the same instance, so calls can be chained, as DraftSubmitter does.
 */
package app.core;

/**
 * Represents a draft of a remark.
 */

public class RemarkDraft {

    private String text;
    /**
     * Both counts stay 0 until they are set; the setters accept any int without range checks.
     */
    private int maxCharacters;
    private int minCharacters;

    public int getMinCharacters() {
        return minCharacters;
    }

    public RemarkDraft setMinCharacters(int minCharacters) {
        this.minCharacters = minCharacters;
        return this;
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    public RemarkDraft setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
        return this;
    }

    public String getText() {
        return text;
    }

    public RemarkDraft setText(String text) {
        this.text = text;
        return this;
    }
}
