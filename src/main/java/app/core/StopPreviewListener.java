package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the stop preview's clicks, command bar and dialog answers to its presenter, as kind says.
 */
class StopPreviewListener extends ThrottledClickListener implements AdapterView.OnItemClickListener, CommandBar.CommandListener, ResultListener {

    static final int COMMAND = 0, DETAILS = 1, STOP_MENU = 2, ITEM = 3, ORDER_MENU = 4, BEGIN = 5, GEOFENCE = 6, OTHER_STOP = 7;

    final StopPreviewActivity owner;
    final int kind;
    final DialogEvent event;

    StopPreviewListener(StopPreviewActivity owner, int kind, DialogEvent event) {
        this.owner = owner;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        ((StopPreviewView2) owner.presenter).showResult(item);
    }

    /**
     * The stop's details, or its menu.
     */
    @Override
    public void onClicked(View view) {
        if (kind == DETAILS) {
            ((StopPreviewView2) owner.presenter).onBack();
        } else {
            ((StopPreviewView2) owner.presenter).finishView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListItemSource item = owner.adapter.getItemAt(position);
        if (item instanceof OrderItem) {
            ((StopPreviewView2) owner.presenter).showOrder((OrderItem) item);
        } else {
            ((StopPreviewView2) owner.presenter).showAction((OrderContentItem) item);
        }
    }

    /**
     * A menu answers with the chosen action's id, a question with 0 when confirmed.
     */
    @Override
    public void onResult(int code, Bundle data) {
        StopPreviewView2 presenter = (StopPreviewView2) owner.presenter;
        if (kind == STOP_MENU) {
            presenter.showTitle(code);
        } else if (kind == ORDER_MENU) {
            presenter.showFailureAt(code, event);
        } else if (kind == BEGIN) {
            presenter.showCodeError(code, event);
        } else if (kind == OTHER_STOP) {
            presenter.showErrorAt(code, event);
        } else if (code == 0) {
            presenter.showStateError(event);
        }
    }
}
