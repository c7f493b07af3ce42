/*
 * Description plus an ordered list of key/value parameters, built by chained calls.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class InstructionList {
    private String description;
    /**
     * Created empty in the constructor and never replaced, so getParams never returns null and
     * always hands out this same list.
     */
    private final List<InstructionParam> params;

    public InstructionList() {
        this.params = new ArrayList<>();
    }

    public String getDescription() {
        return this.description;
    }

    public InstructionList setDescription(String description) {
        this.description = description;
        return this;
    }

    public List<InstructionParam> getParams() {
        return this.params;
    }

    public InstructionList addParam(String toLabel, String key) {
        // The first argument becomes the value and the second the key. Duplicate keys are kept as
        // separate entries.
        this.params.add(new InstructionParam().setValue(toLabel).setKey(key));
        return this;
    }

    public static class InstructionParam {
        private String value;
        private String key;

        public String getValue() {
            return this.value;
        }

        public InstructionParam setValue(String value) {
            this.value = value;
            return this;
        }

        public String getKey() {
            return this.key;
        }

        public InstructionParam setKey(String key) {
            this.key = key;
            return this;
        }
    }
}
