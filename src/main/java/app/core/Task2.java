package app.core;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * A task of the damage flow (TaskFlowPresenter, SwapBodyTaskSource): the fragment class to show
 * and its arguments. RemarkEntry is the one kind there is; tasks are kept in the flow's saved
 * state, so they are Parcelable.
 */
public interface Task2 extends Parcelable {
    String getId();

    String getText();

    Bundle getExtras();
}
