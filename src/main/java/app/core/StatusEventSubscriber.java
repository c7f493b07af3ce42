/*
 * Single subscriber that routes a status result to the presenter according to its type, from 0 to
 * 5; any other type is ignored.
 */
package app.core;

class StatusEventSubscriber extends SingleSubscriber {
    final AssignmentPresenter owner;

    StatusEventSubscriber(AssignmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object event) {
        handleEvent((StatusResult) event);
    }

    public void handleEvent( StatusResult event) {
        // Case 1 breaks where the others return; since nothing follows the switch, both end the
        // call the same way.
        switch (event.getType()) {
            case 0:
                owner.showStatuses(event);
                return;
            case 1:
               owner.deliverState(event);
                break;
            case 2:
               owner.completeSession(event);
                return;
            case 3:
               owner.cancelAssignment(event);
                return;
            case 4:
                owner.finishAny(event);
                return;
            case 5:
                owner.checkExpired(event);
                return;
            default:
                break;
        }
    }


    @Override
    public void onError(Throwable error) {
        // A failure is rethrown, wrapped in ErrorCodeException with code 2000, rather than handled
        // here.
        throw new ErrorCodeException(2000, error);
    }


}
