package app.core;

import java.util.List;

/**
 * The stops' side of the status flow, held by ItemSource.getInstance() as ApiHolder holds a
 * DetailSource: the stop ids whose status is set, the two keys the assignment flow starts with,
 * the reservation its detail shows, and the check, apply and rollback of the chosen status. The
 * title and description are the chosen status and its text.
 */
public interface ItemKeyHolder extends TitledValue {

    void setIds(List<Long> ids);

    String getPrimaryKey();

    String getSecondaryKey();

    Observable<Reservation> loadReservation();

    /** An option code for the chosen status: 1 to 3 stop the selection with a message, 0 lets it go on. */
    Observable<Integer> checkStatus(String statusId);

    Single<StatusResult> applyStatus();

    Observable<Boolean> rollback();

    default void setSelection(String selection) {
        setTitle(selection);
    }

    default void setText(String text) {
        setDescription(text);
    }
}
