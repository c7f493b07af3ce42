/*
 * Mutable record of a key, value, group id, sequence and code, with chainable setters that return
 * this.
 */
package app.core;

public class Track {

    private String key;
    private String value;
    private Long groupId;
    /**
     * Primitive long, so it reads 0 until set while groupId and the strings read null; an unset
     * sequence cannot be told from 0.
     */
    private long sequence;
    private String code;

    public String getValue() {
        return value;
    }

    public Track setValue(String value) {
        this.value = value;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Track setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public long getSequence() {
        return sequence;
    }

    public Track setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }

    public String getCode() {
        return code;
    }

    public Track setCode(String code) {
        this.code = code;
        return this;
    }


    public String getKey() {
        return key;
    }

    public Track setKey(String key) {
        this.key = key;
        return this;
    }
}
