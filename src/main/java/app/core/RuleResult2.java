/*
 * Holds the outcome of applying rules as an insertion-ordered map from RuleKey to RuleValue.
 * Static helpers build keys from stops, values from media items and groups from devices, and
 * convert keys and values to descriptions. The map's order and each key's level and group drive
 * the consumers: EventFlushTask splits runs by level, and BatchFlushTask batches by group.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class RuleResult2 {

    /**
     * Equality and hash use only the id; type, name, mode and code ride along. Two groups with one
     * id and different names therefore count as the same group. The mode is set but has no getter.
     */
    public static class GroupKey {
        private final long id;
        private int type;
        private String name;
        private int mode;
        private Integer code;

        public GroupKey(long id){
            this.id = id;
        }

        public long getId(){
            return id;
        }

        public String getName(){
            return name;
        }

        public GroupKey setName(String name){
            this.name = name;
            return this;
        }

        public int getType(){
            return type;
        }

        public GroupKey setType(int type){
            this.type = type;
            return this;
        }

        public GroupKey setMode(int mode){
            this.mode = mode;
            return this;
        }

        public Integer getCode(){
            return code;
        }

        public GroupKey setCode(Integer code){
            this.code = code;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            GroupKey groupKey = (GroupKey) o;

            return id == groupKey.id;
        }

        @Override
        public int hashCode() {
            // Folds the high word into the low one; for id 2^32 + 1 both halves are 1, so the hash
            // is 0.
            return (int) (id ^ (id >>> 32));
        }
    }

    /**
     * Has no equals or hashCode, so values compare by identity. The priority is stored without a
     * getter.
     */
    public static class RuleValue {
        private final long id;
        private String label;
        private String text;
        private int level;
        private int priority;

        public RuleValue(long id){
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public String getLabel(){
            return label;
        }

        public RuleValue setLabel(String label){
            this.label = label;
            return this;
        }

        public int getLevel(){
            return level;
        }

        public String getText(){
            return text;
        }

        public RuleValue setText(String text){
            this.text = text;
            return this;
        }

        public RuleValue setPriority(final int priority){
            this.priority = priority;
            return this;
        }

        public RuleValue setLevel(int level){
            this.level = level;
            return this;
        }
    }

    /**
     * Two keys are equal when their ids match and their groups are either equal by group id or
     * both null. One stop id under two groups therefore gives two map entries.
     */
    public static class RuleKey {
        private final long id;
        private int kind;
        private String label;
        private int level;
        private int priority;
        private GroupKey group;

        public RuleKey(long id){
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public String getLabel(){
            return label;
        }

        public RuleKey setLabel(String label){
            this.label = label;
            return this;
        }

        public int getKind() {
            return kind;
        }

        public RuleKey setKind(int kind){
            this.kind = kind;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public RuleKey setLevel(final int level){
            this.level = level;
            return this;
        }

        public GroupKey getGroup() {
            return group;
        }

        public RuleKey setGroup(GroupKey group) {
            this.group = group;
            return this;
        }

        public int getPriority(){
            return priority;
        }

        public RuleKey setPriority(final int priority){
            this.priority = priority;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RuleKey)) return false;

            RuleKey ruleKey = (RuleKey) o;

            if (id != ruleKey.id) return false;
            if( group != null) {
                return group.equals(ruleKey.group);
            } else {
                return ruleKey.group == null;
            }
        }

        @Override
        public int hashCode() {
            int result = (int) (id ^ (id >>> 32));
            // Combines the id hash with the group's, using 0 for a missing group, so it agrees
            // with equals.
            result = 31 * result + (group != null ? group.hashCode() : 0);
            return result;
        }
    }

    /**
     * Insertion-ordered. Putting a key equal to one already present replaces the value but keeps
     * the first key object and its position, so the newer key's label, kind and level are lost.
     */
    private final Map<RuleKey, RuleValue> results = new LinkedHashMap<RuleKey, RuleValue>();

    public static RuleResult2 create(RuleKey key, RuleValue value){
        return new RuleResult2().put(key, value);
    }

    /**
     * Entries of src whose keys equal target keys overwrite target's values; src is not changed.
     */
    public static void mergeInto(RuleResult2 src, RuleResult2 target){
        target.getResults().putAll(src.getResults());
    }

    /**
     * Kind 3 maps to level 1 and kind 5 to level 2; every other kind, say 4, stays at level 0. The
     * level later picks the event type in EventRuleConsumer.publish.
     */
    public static RuleKey buildKey(Stop stop, int kind, GroupKey group){
        int level = 0;
        switch(kind) {
            case 3:
                level = 1;
                break;
            case 5:
                level = 2;
                break;
        }
        return new RuleKey(stop.getId())
                .setKind(kind)
                .setLabel(stop.getLabel())
                .setPriority(stop.getPriority())
                .setLevel(level)
                .setGroup(group);
    }

    /**
     * Maps the media item's row id to the value id, its mime type to the text, its path to the
     * label and its retries to the priority.
     */
    public static RuleValue buildValue(MediaItem order, int level){
        return new RuleValue(order.getRowId())
                .setText(order.getMimeType())
                .setLevel(level)
                .setLabel(order.getPath())
                .setPriority(order.getRetries());
    }

    /**
     * Needs a key with a group; a null group ends in a NullPointerException.
     */
    public static StopDescription toStatus(RuleKey key){
        return new StopDescription()
                .setGroupId(key.getGroup().getId())
                .setId(key.getId())
                .setLabel(key.getLabel())
                .setKind(key.getKind())
                .setPriority(key.getPriority());
    }

    public static OrderDescription toEntry(RuleValue value){
        return new OrderDescription()
                .setId(value.getId())
                .setLabel(value.getLabel())
                .setLevel(value.getLevel())
                .setText(value.getText());
    }

    /**
     * Same 3-to-1, 5-to-2 rule as buildKey, stored as mode, while type keeps the raw import kind.
     */
    public static GroupKey buildGroupKey(DeviceInfo3 container, int importKind){
        int mode = 0;
        switch (importKind){
            case 3:
                mode = 1;
                break;
            case 5:
                mode = 2;
                break;
        }
        GroupKey groupKey = new GroupKey(container.getId())
                .setType(importKind)
                .setName(container.getName())
                .setMode(mode)
                .setCode(container.getCode());
        return groupKey;
    }

    public RuleResult2 put(RuleKey key, RuleValue value){
        results.put(key, value);
        return this;
    }

    /**
     * Returns the live map, not a copy; mergeInto writes through it.
     */
    public Map<RuleKey, RuleValue> getResults() {
        return results;
    }
}
