/*
 * Shows add-ons in a RecyclerView through data binding and keeps each one's selected state on the
 * Addon objects themselves. updateItems swaps in a new list, and each row's layout calls its
 * holder's onItemClick, which passes the Addon at the holder's current position to the registered
 * listener. updateSelectedItem flips the flag on matching items and redraws every row, and
 * getSelectedAddOns gathers the flagged ones in list order.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.AddOnsRvItemBinding;
import com.fenvarix.beachbumtanning.pojos.Addon;
import com.fenvarix.wacclientlib.BR;

import java.util.ArrayList;
import java.util.List;

public class AddOnsRvAdapter extends RecyclerView.Adapter<AddOnsRvAdapter.MyViewHolder>{

    /**
     * Holds the same Addon references the caller passed to updateItems, so toggling selection here
     * also changes those objects.
     */
    ArrayList<Addon> items=new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AddOnsRvItemBinding addOnsRvItemBinding= DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.add_ons_rv_item,parent,false);
        return new MyViewHolder(addOnsRvItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private final AddOnsRvItemBinding itemBinding;


        public MyViewHolder(@NonNull AddOnsRvItemBinding itemView) {
            super(itemView.getRoot());
            this.itemBinding=itemView;
            // Gives the row layout a handler whose onItemClick it calls when the row is tapped.
            itemBinding.setHandler(this);
        }

        public void bind(Addon addon) {

            itemBinding.setVariable(BR.addon,addon);
            // Runs the binding now rather than on the next frame, so a recycled row never shows
            // the previous add-on.
            itemBinding.executePendingBindings();
        }

        public void onItemClick(){

            // The clicked item is looked up by the holder's current adapter position, so it
            // reflects the list as it stands at click time; a tap before the rows are laid out
            // again after a change has no position and is ignored.
            if (onItemClickListener!=null&&getAdapterPosition()!=RecyclerView.NO_POSITION)onItemClickListener.onItemClick(items.get(getAdapterPosition()));
        }
    }

    public void updateSelectedItem(Addon addon){
        for(Addon item:items){
            // Matches by id, not by reference, and flips every match, so two entries sharing an id
            // both change; an unknown id changes nothing but still redraws.
            if(item.getId().equals(addon.getId()))item.setSelected(!item.isSelected());
        }
        notifyDataSetChanged();
    }

    public List<Addon> getSelectedAddOns(){
        // A new list on each call, empty when nothing is selected.
        List<Addon> selectedAddOns=new ArrayList<>();
        for(Addon item:items){
            if(item.isSelected())
                selectedAddOns.add(item);
        }
        return selectedAddOns;
    }

    public void updateItems(List<Addon> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(Addon addon);
    }
}
