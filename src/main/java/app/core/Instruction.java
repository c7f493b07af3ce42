package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class Instruction {
    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public Instruction setCode(String code) {
        this.code = code;
        return this;
    }

    public Instruction setText(String text) {
        this.text = text;
        return this;
    }
}
