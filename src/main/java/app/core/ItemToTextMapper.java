package app.core;

/**
 * A stored signer as the name the signer screen offers.
 */
class ItemToTextMapper implements Func1 {
    final OrderPlanner owner;

    ItemToTextMapper(OrderPlanner owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return new TextValue().setValue(((JournalEntry) value).getDescription());
    }
}
