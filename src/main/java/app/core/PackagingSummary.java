/*
 * Holds the ordered packaging items that PackagingSubscriber collects and OrderPackagingFragment
 * displays. Items keep insertion order, and getItems returns the backing list itself, so a
 * caller's changes show up in the summary. PackagingItem is a mutable holder whose setters return
 * the same instance for chaining. Its three code and quantity pairs describe up to three packaging
 * types of one item.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class PackagingSummary {

    /**
     * Final and created with the object, so getItems never returns null and the fragment can call
     * isEmpty on it directly.
     */
    private final List<PackagingItem> items = new ArrayList<>();

    public List<PackagingItem> getItems() {
        return items;
    }

    /**
     * Appends without checks, so duplicates and null are kept; returns this for chaining.
     */
    public PackagingSummary addItem(PackagingItem item) {
        items.add(item);
        return this;
    }

    /**
     * Every field starts as null; the fragment treats a null string and an empty one alike and
     * skips the row.
     */
    public static class PackagingItem {

        /**
         * Codes pair with quantities by rank: primaryCode goes with primaryQuantity, and so on. A
         * quantity is shown only when its code is non-empty.
         */
        private String primaryCode;
        private String secondaryCode;
        private String tertiaryCode;
        /**
         * Quantities are Integer, so they can be null even when their code is set.
         */
        private Integer primaryQuantity;
        private Integer secondaryQuantity;
        private Integer tertiaryQuantity;

        /**
         * Weight and the three dimensions are kept as text; the fragment adds the kg and m units
         * only when displaying them.
         */
        private String weight;
        private String remark;
        private String number;
        private String partNumber;
        private String content;
        private String length;
        private String width;
        private String height;

        private String displayName;

        private Integer position;

        public Integer getPrimaryQuantity() {
            return primaryQuantity;
        }

        /**
         * Each setter returns this so that PackagingMapper can fill an item in one chained
         * expression.
         */
        public PackagingItem setPrimaryQuantity(Integer primaryQuantity) {
            this.primaryQuantity = primaryQuantity;
            return this;
        }

        public String getPrimaryCode() {
            return primaryCode;
        }

        public PackagingItem setPrimaryCode(String primaryCode) {
            this.primaryCode = primaryCode;
            return this;
        }

        public Integer getSecondaryQuantity() {
            return secondaryQuantity;
        }

        public PackagingItem setSecondaryQuantity(Integer secondaryQuantity) {
            this.secondaryQuantity = secondaryQuantity;
            return this;
        }

        public String getSecondaryCode() {
            return secondaryCode;
        }

        public PackagingItem setSecondaryCode(String secondaryCode) {
            this.secondaryCode = secondaryCode;
            return this;
        }

        public Integer getTertiaryQuantity() {
            return tertiaryQuantity;
        }

        public PackagingItem setTertiaryQuantity(Integer tertiaryQuantity) {
            this.tertiaryQuantity = tertiaryQuantity;
            return this;
        }

        public String getTertiaryCode() {
            return tertiaryCode;
        }

        public PackagingItem setTertiaryCode(String tertiaryCode) {
            this.tertiaryCode = tertiaryCode;
            return this;
        }

        public String getContent() {
            return content;
        }

        public PackagingItem setContent(String content) {
            this.content = content;
            return this;
        }

        public String getNumber() {
            return number;
        }

        public PackagingItem setNumber(String number) {
            this.number = number;
            return this;
        }

        public String getWeight() {
            return weight;
        }

        public PackagingItem setWeight(String weight) {
            this.weight = weight;
            return this;
        }

        public PackagingItem setPartNumber(String partNumber) {
            this.partNumber = partNumber;
            return this;
        }

        public String getLength() {
            return length;
        }

        public PackagingItem setLength(String length) {
            this.length = length;
            return this;
        }

        public String getWidth() {
            return width;
        }

        public PackagingItem setWidth(String width) {
            this.width = width;
            return this;
        }

        public String getHeight() {
            return height;
        }

        public PackagingItem setHeight(String height) {
            this.height = height;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public PackagingItem setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public PackagingItem setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public PackagingItem setPosition(Integer position) {
            this.position = position;
            return this;
        }
    }
}
