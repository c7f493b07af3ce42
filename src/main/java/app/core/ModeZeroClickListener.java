package app.core;

import android.view.View;

class ModeZeroClickListener extends ThrottledClickListener {

    //region - Fields

    final ModeSelector owner;

    //endregion

    //region - Constructors

    ModeZeroClickListener(ModeSelector owner) {
        super();
        this.owner = owner;
    }

    //endregion

    //region - Implementation

    @Override
    public void onClicked(View v) {
        // Any click switches the owner to mode 0; the view is ignored.
        owner.setMode(0);
    }

    //endregion

}
