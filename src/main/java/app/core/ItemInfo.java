/*
 * Mutable, chainable view model for one stop item. It combines the container record, the stop, an
 * optional info record, an extra id holder, a quota, feature flags, labels and six summary counts.
 * Setters return this so builders can chain them. The derived getters at the end feed
 * ItemComparator, which sees an absent info record as state 0 with no date.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ItemInfo {
    private DeviceInfo3 record;
    private Stop item;
    private OptionalRecord info;
    private IdHolder extra;
    private Quota meta;
    private FeatureFlags stat;
    private int pageNo;
    private int depth;
    private int weight;
    private int count;
    private int span;
    private int total;
    /**
     * The list starts empty and setTags skips null, so getTags never returns null and callers need
     * not check for it.
     */
    private List<LabelEntry> tags = new ArrayList();

    public ItemInfo() {
    }

    /**
     * The copy constructor copies references, so the copy shares the tags list and every
     * referenced object with its source.
     */
    public ItemInfo(ItemInfo source) {
        record = source.record;
        item = source.item;
        info = source.info;
        extra = source.extra;
        meta = source.meta;
        stat = source.stat;
        pageNo = source.pageNo;
        depth = source.depth;
        weight = source.weight;
        count = source.count;
        span = source.span;
        total = source.total;
        tags = source.tags;
    }

    public DeviceInfo3 getRecord() {
        return record;
    }
    public ItemInfo setRecord(DeviceInfo3 record) {
        this.record = record;
        return this;
    }

    public FeatureFlags getStat() {
        return stat;
    }
    public ItemInfo setStat(FeatureFlags stat) {
        this.stat = stat;
        return this;
    }

    public Quota getMeta() {
        return meta;
    }
    public ItemInfo setMeta(Quota meta) {
        this.meta = meta;
        return this;
    }

    public Stop getItem() {
        return item;
    }
    public ItemInfo setItem(Stop item) {
        this.item = item;
        return this;
    }

    public OptionalRecord getInfo() {
        return info;
    }
    public ItemInfo setInfo(OptionalRecord info) {
        this.info = info;
        return this;
    }

    public IdHolder getExtra() {
        return extra;
    }
    public ItemInfo setExtra(IdHolder extra) {
        this.extra = extra;
        return this;
    }

    public List<LabelEntry> getTags() {
        return tags;
    }
    public ItemInfo setTags(List<LabelEntry> tags) {
        if (tags!=null) {
            this.tags = tags;
        }
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }
    public ItemInfo setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int getDepth() {
        return depth;
    }
    public ItemInfo setDepth(int depth) {
        this.depth = depth;
        return this;
    }

    public int getWeight() {
        return weight;
    }
    public ItemInfo setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getCount() {
        return count;
    }
    public ItemInfo setCount(int count) {
        this.count = count;
        return this;
    }

    public int getSpan() {
        return span;
    }
    public ItemInfo setSpan(int span) {
        this.span = span;
        return this;
    }

    public int getTotal() {
        return total;
    }
    public ItemInfo setTotal(int total) {
        this.total = total;
        return this;
    }

    /**
     * An item with no info record reports state 0, which puts it in the same sort group as an info
     * record whose state is 0.
     */
    public int getInfoState() {
        OptionalRecord info = getInfo();
        return info!=null ? info.getState().intValue() : 0;
    }
    /**
     * Requires a non-null record; a null rank is returned as is, and the comparator sorts it last.
     */
    public Integer getRecordRank() {
        return getRecord().getRank();
    }
    /**
     * Requires a non-null item; a null sequence is allowed and sorts last.
     */
    public Integer getItemSequence() {
        return getItem().getSequence();
    }
    /**
     * Returns null when no extra holder is set, and ExtendedItemComparator places such items after
     * ranked ones.
     */
    public Integer getExtraRank() {
        return getExtra()!=null ? getExtra().getPosition() : null;
    }
    public DateTime getInfoDate() {
        OptionalRecord info = getInfo();
        return info!=null ? info.getDate() : null;
    }
}
