package app.core;

import app.core.aWx;

/**
 * Shows the received value as text. A null Integer displays as "null".
 */
class CounterTextBinder implements aWx {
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
