package app.core;

/**
 * One signer name known for the orders on the signer screen.
 */
public class TextValue {
    private String value;

    public String getValue() {
        return value;
    }

    public TextValue setValue(String value) {
        this.value = value;
        return this;
    }
}
