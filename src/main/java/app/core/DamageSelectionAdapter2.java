/*
 * List adapter that shows damage choices as pairs of an integer id and a display name. setItems
 * replaces the data and refreshes the list. Each row shows the pair's name, and the pair's integer
 * is used as the row id. Row views are reused through a holder kept in the view's tag.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Класс адаптера отображения для выбора повреждения.
 */
class DamageSelectionAdapter2 extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Null until setItems is called; getCount returns 0 meanwhile, so the list asks for no rows.
     */
    private List<Pair<Integer, String>> items;

    @Override
    public Pair<Integer, String> getItem(int i) {
        return getItemAt(i);
    }

    /**
     * Конструктор.
     * @param ctx контекст
     */
    public DamageSelectionAdapter2(Context ctx) {
        super();
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Инициализация списка элементов.
     * @param values коллекция данных для отображения
     */
    public void setItems(List<Pair<Integer, String>> values) {
        // The given list itself is kept, so later changes to it show on the next refresh.
        items = values;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(items==null){
            return 0;
        }
        return items.size();
    }

    /**
     * Получение элемента списка по номеру.
     * @param index номер
     * @return элемент
     */
    public Pair<Integer, String> getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id comes from the data rather than the position: a pair of 7 and "Dent" at index 0
        // has id 7.
        Pair<Integer, String> item = getItemAt(index);
        return item.first;
    }

    @Override
    public View getView(int index, View view, ViewGroup root) {
        View current = view;

        // A fresh row is inflated only when no recycled view is passed; the holder saves repeated
        // findViewById calls.
        if (current == null) {
            current = inflater.inflate(R.layout.damage_selection_listitem_layout, root, false);
            OptionViewHolder holder = new OptionViewHolder();
            holder.label = (TextView) current.findViewById(R.id.damage_selection_listitem_txtOptionName);
            current.setTag(holder);
        }

        OptionViewHolder tag = (OptionViewHolder) current.getTag();
        Pair<Integer, String> item = getItemAt(index);
        tag.label.setText(item.second);

        return current;
    }

    /**
     * ViewHolder для элементов списка
     */
    static class OptionViewHolder {
        /**
         * Текстовый элемент
         */
        public TextView label;

        /**
         * Private, so only the adapter creates holders.
         */
        private OptionViewHolder() {}
    }
}
