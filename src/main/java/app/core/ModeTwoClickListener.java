package app.core;

import android.view.View;

class ModeTwoClickListener extends ThrottledClickListener {

    //region - Fields

    final ModeSelector owner;

    //endregion

    //region - Constructors

    ModeTwoClickListener(ModeSelector owner) {
        super();
        this.owner = owner;
    }

    //endregion

    //region - Implementation

    @Override
    public void onClicked(View v) {
        // Any click switches the owner to mode 2; the view is ignored.
        owner.setMode(2);
    }

    //endregion

}
