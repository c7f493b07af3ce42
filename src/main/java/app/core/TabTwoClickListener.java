package app.core;

import android.view.View;

class TabTwoClickListener extends ThrottledClickListener {

    //region - Fields

    final TerminalFilterDialog owner;

    //endregion

    //region - Constructors

    TabTwoClickListener(TerminalFilterDialog owner) {
        super();

        this.owner = owner;
    }

    //endregion

    //region - Implementation

    @Override
    public void onClicked(View v) {
        // Any click delivers result 2 to the owning dialog; the view is ignored.
        owner.deliverResult(2);
    }

    //endregion
}
