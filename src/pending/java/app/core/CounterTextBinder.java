/*
 * Action1 that writes an emitted Integer as text into the holder's countText; a null count is
 * shown as "null".
 */
package app.core;

import app.core.Action1;

class CounterTextBinder implements Action1 {
    final ViewHolder view;

    CounterTextBinder(ViewHolder holder) {
        view = holder;
    }

    @Override
    public void c(Object value) {
        this.showCount((Integer) value);
    }

    public void showCount(Integer count) {
        view.countText.setText(String.valueOf(count));
    }
}
