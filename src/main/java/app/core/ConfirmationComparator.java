/*
 * Orders slots by position for the confirmation stream and puts slots with no position after all
 * others.
 */
package app.core;

public class ConfirmationComparator implements Func2 {
    final DefaultConfirmationProvider owner;

    ConfirmationComparator(DefaultConfirmationProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object first, Object second) {
        return compare((Slot) first, (Slot) second);
    }

    public Integer compare(Slot left, Slot right) {
        // Two null positions tie with each other; for example, positions 5, null, 1 sort as 1, 5,
        // null.
        if (null == left.getPosition()) {
            return (null == right.getPosition()) ? 0 : 1;
        } else if (null == right.getPosition()) {
            return -1;
        }
        return left.getPosition().compareTo(right.getPosition());
    }

}
