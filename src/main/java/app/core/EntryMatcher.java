/*
 * Receipt predicate for MediaItem.isLinkedTo: a receipt matches only when its description equals
 * the tag exactly and it is paid.
 */
package app.core;

class EntryMatcher implements Func1 {
    final MediaItem item;
    final String tag;

    EntryMatcher(MediaItem item, String tag) {
        this.item = item;
        this.tag = tag;
    }

    @Override
    public Object call(Object o) {
        return matches((Receipt) o);
    }

    public Boolean matches(Receipt receipt) {
        return receipt.getDescription().equals(tag) && receipt.getPaid();
    }
}
