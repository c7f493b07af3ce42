/*
 * RecyclerView adapter for swap body damages. setData supplies the damage list together with the
 * ReportSettings whose pairs turn numeric level and kind codes into string resources. Each row
 * shows those labels, the description and a photo marker. A row's menu button reports its adapter
 * position back through a weakly held DamageClickListener.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class DamageAdapter extends RecyclerView.Adapter<DamageAdapter.DamageViewHolder> {
    private DamageClickListener clickListener;
    /**
     * options is read each time a row binds, so setData must have supplied it before any rows
     * exist.
     */
    private final Context context;private ReportSettings options;
    private List<SwapBodyDamage> items;

    public interface DamageClickListener{
        void onDamageClick(int position);
    }

    public DamageAdapter(Context context){
        this.context = context;
    }

    @Override
    public DamageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDamageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DamageViewHolder holder, int position) {
        bindDamageViewHolder(holder, position);
    }

    public DamageViewHolder createDamageViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.swapbody_damage_item_layout, parent, false);
        // The holder keeps whatever listener is set when it is created; a later setClickListener
        // does not reach holders already built.
        return new DamageViewHolder(itemView,clickListener);
    }

    public void  bindDamageViewHolder(DamageViewHolder holder, int position){

        SwapBodyDamage item = items.get(position);
        // Example: if the level matches a pair whose string reads Dent and the kind matches
        // nothing, the row reads "Dent / null", because String.format prints a null argument as
        // null.
        holder.damageText.setText(String.format("%s / %s",lookupType(item.getLevel()),lookupLabel(item.getKind())));
        holder.remarkText.setText(item.getDescription());
        // A null or empty photo list uses GONE, so the marker takes no space in the row.
        if(item.getPhotos()!=null && item.getPhotos().size()>0){
            holder.photoView.setVisibility(View.VISIBLE);
        }else{
            holder.photoView.setVisibility(View.GONE);
        }
    }
    private String lookupType(Integer type){
        // Linear scan in which the first pair whose first value equals the code wins; no match
        // yields null.
        for(Pair<Integer,Integer> option:options.getPairs()){
            if(option.first.intValue()==type.intValue()){
                return context.getString(option.second);
            }
        }
        return null;
    }

    private String lookupLabel(Integer damageType){
        // Unlike lookupType, a null kind is accepted here and yields null.
        if(damageType!=null){
            for(Pair<Integer,Integer> option:options.getSecondaryPairs()){
                if(option.first.intValue()==damageType.intValue()){
                    return context.getString(option.second);
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Before the first setData, or with a null list, the adapter reports zero rows, so nothing
        // binds.
        return items==null?0:items.size();
    }

    public void setData(List<SwapBodyDamage> items,ReportSettings options){
        this.items = items;
        this.options = options;
        // Any update redraws every row, since no per-item change notifications are sent.
        notifyDataSetChanged();
    }

    public void setClickListener(DamageClickListener clickListener){
        this.clickListener = clickListener;
    }

    public static class DamageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final TextView damageText;
        final TextView remarkText;
        final ImageView photoView;
        final ImageButton menuButton;
        /**
         * A weak reference, so row views do not keep the listening activity alive.
         */
        final WeakReference<DamageClickListener> listenerRef;
        public DamageViewHolder(View itemView,DamageClickListener listener) {
            super(itemView);
            damageText = (TextView)itemView.findViewById(R.id.txt_damage);
            remarkText = (TextView)itemView.findViewById(R.id.txt_remark);
            photoView = (ImageView)itemView.findViewById(R.id.img_photo);
            menuButton = (ImageButton)itemView.findViewById(R.id.btn_customer_menu);
            listenerRef = new WeakReference<>(listener);
            menuButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            DamageClickListener listener = listenerRef.get();
            if(listener!=null){
                // getAdapterPosition can return RecyclerView.NO_POSITION while the row's position
                // is pending after a data change.
                listener.onDamageClick(getAdapterPosition());
            }
        }
    }
}
