package app.core;

import android.view.View;

class ModeOneClickListener extends ThrottledClickListener {

    //region - Fields

    final ModeSelector owner;

    //endregion

    //region - Constructors

    ModeOneClickListener(ModeSelector owner) {
        super();
        this.owner = owner;
    }

    //endregion

    //region - Implementation

    @Override
    public void onClicked(View v) {
        // Any click switches the owner to mode 1; the view is ignored.
        owner.setMode(1);
    }

    //endregion

}
