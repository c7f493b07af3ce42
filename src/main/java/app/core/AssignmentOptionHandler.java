/*
 * Acts on the Integer result of checking a chosen status. Codes 1 to 3 each show a different
 * invalid-status notice on the presenter's view, and any other code continues with the normal
 * status selection.
 */
package app.core;

class AssignmentOptionHandler implements Action1 {
    final AssignmentPresenter presenter;
    final String statusId;

    AssignmentOptionHandler(AssignmentPresenter presenter, String statusId) {
        this.presenter = presenter;
        this.statusId = statusId;
    }

    @Override
    public void call(Object value) {
        this.dispatchOption((Integer)value);
    }

    public void dispatchOption(Integer option) {
        switch(option.intValue()) {
            case 1:
                this.presenter.view.showStopStatusInvalid();
                // Case 1 reaches the end of the method just as the returning cases do, so no
                // selection follows any notice.
                break;
            case 2:
                this.presenter.view.showStopStatusInvalidAlert();
                return;
            case 3:
                this.presenter.view.showStopStatusInvalidPrompt();
                return;
            default:
                // The base onStatusSelected is called through the presenter because the
                // presenter's own override would start this check again.
                this.presenter.superOnStatusSelected(this.statusId);
        }

    }
}
