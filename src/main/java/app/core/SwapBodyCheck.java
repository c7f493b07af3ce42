/*
 * Pipeline step that passes the session on unchanged unless its body has status 5 and the
 * validator's record for the session address has a nonzero count. In that case it throws
 * InspectionException(2000), which ends the stream with an error.
 */
package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SwapBodyCheck implements Func1<Session4, Session4> {

    final SwapBodyPresenter presenter;
    final CheckRecordStore validator;

    @Override public Session4 call(Session4 data) {
        SwapBody body = data.getBody();
        if(body.getStatus() == 5) {
            CheckRecord record = validator.findByItem(data.getAddress());
            if(record.getCount()!=0) {
                throw new InspectionException(2000);
            }
        }
        return data;
    }

}
