/*
 * List adapter that shows the payments of a CodSummary, one row per payment with reference, note,
 * type label, formatted amount and currency symbol. setData stores the summary, measures the
 * widest amount and currency text with the row's own paints, and refreshes the list. getView then
 * sets each row's amount and currency columns to those widths, so the columns line up.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class TaskListAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;

    private CodSummary taskList;

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    static class ViewHolder
    {
        public TextView orderNumber;
        public TextView amount;
        public TextView orderName;
        public TextView paymentType;
        public TextView currency;
    }

    private final Context context;
    private final Paint amountPaint;
    private final Paint currencyPaint;

    private int amountWidth;
    private int currencyWidth;

    public TaskListAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A throwaway row is inflated only to take the Paint of the amount and currency views, so
        // measurements use the same text style as real rows.
        View view = inflater.inflate(R.layout.cod_listitem_layout, null, false);
        amountPaint = ((TextView) view.findViewById(R.id.cod_listitem_txtAmount)).getPaint();
        currencyPaint = ((TextView) view.findViewById(R.id.cod_listitem_txtCurrency)).getPaint();
    }

    @Override
    public int getCount()
    {
        // Before setData is called, the list is empty.
        if (taskList == null) {return 0;}
        return taskList.getPayments().size();
    }

    public CodPayment getItemAt(int position)
    {
        return taskList.getPayments().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are inflated once and then reused; the ViewHolder kept in the tag avoids repeating
        // the view lookups on reuse.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.cod_listitem_layout, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.orderNumber = (TextView) convertView.findViewById(R.id.cod_listitem_txtOrderNumber);
            holder.orderName = (TextView) convertView.findViewById(R.id.cod_listitem_txtOrderName);
            holder.paymentType = (TextView) convertView.findViewById(R.id.cod_listitem_txtPaymentType);
            holder.amount = (TextView) convertView.findViewById(R.id.cod_listitem_txtAmount);
            holder.currency = (TextView) convertView.findViewById(R.id.cod_listitem_txtCurrency);
            convertView.setTag(holder);
        }

        CodPayment task = getItemAt(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Widths are set again on every bind, so reused rows pick up widths that grew after they
        // were created.
        applyColumnWidths(holder);
        holder.orderNumber.setText(task.getReference());
        holder.orderName.setText(task.getNote());
        holder.paymentType.setText(task.getTypeLabel(context));
        holder.amount.setText(task.formatAmount());
        holder.currency.setText(task.getCurrencySymbol());

        return convertView;
    }

    private void applyColumnWidths(ViewHolder holder)
    {
        holder.amount.setWidth(amountWidth);
        holder.currency.setWidth(currencyWidth);
    }

    public void setData(CodSummary taskList)
    {
        // The summary must be non-null, because measureColumns iterates over its payments.
        this.taskList = taskList;
        measureColumns();
        notifyDataSetChanged();
    }

    private void measureColumns() {
        for (CodPayment payment : taskList.getPayments()) {
            // Widths only grow: each becomes the larger of the previous width and the rounded-up
            // text width, even across setData calls. Example: amounts measuring 30.2 and 44.6
            // pixels round up to 31 and 45, so amountWidth becomes 45.
            amountWidth = Math.max((int) Math.ceil(amountPaint.measureText(payment.formatAmount())), amountWidth);
            currencyWidth = Math.max((int) Math.ceil(currencyPaint.measureText(payment.getCurrencySymbol())), currencyWidth);
        }
    }
}
