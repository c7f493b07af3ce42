/*
 * Plain, unthrottled click listener that resets all of its StopProcessActivity's filters on every
 * click.
 */
package app.core;

import android.view.View;

class ButtonClickListener2 implements View.OnClickListener {

    final StopProcessActivity presenter;

    ButtonClickListener2(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.resetAllFilters();
    }

}
