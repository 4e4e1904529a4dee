/*
 * Lists colours in a RecyclerView through data binding and reports taps to one listener.
 * updateItems replaces the whole list and redraws; each row's layout calls its holder's
 * onItemClick, which looks up the Color at the holder's adapter position at the moment of the tap
 * and passes it on.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.ColorsRvItemBinding;
import com.fenvarix.beachbumtanning.pojos.Color;
import com.fenvarix.wacclientlib.BR;

import java.util.ArrayList;
import java.util.List;

public class ColorsRvAdapter extends RecyclerView.Adapter<ColorsRvAdapter.MyViewHolder> {

    /**
     * Owned by the adapter: updateItems copies the caller's entries in, so later changes to the
     * caller's list don't show until updateItems runs again.
     */
    ArrayList<Color> items=new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ColorsRvItemBinding colorsRvItemBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.colors_rv_item,parent,false);
        return new MyViewHolder(colorsRvItemBinding);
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
        private final ColorsRvItemBinding itemBinding;

        public MyViewHolder(@NonNull ColorsRvItemBinding colorsRvItemBinding) {
            super(colorsRvItemBinding.getRoot());
            this.itemBinding=colorsRvItemBinding;
            // Lets the row layout call back into this holder when the row is tapped.
            itemBinding.setHandler(this);
        }

        public void onItemClick(){
            // With no listener set the tap is dropped.
            if (onItemClickListener!=null)onItemClickListener.onItemClick(items.get(getAdapterPosition()));
        }

        public void bind(Color color) {
            itemBinding.setVariable(BR.color,color);
            // Forces the new colour into the views at once, before the row is shown.
            itemBinding.executePendingBindings();
        }
    }

    public void updateItems(List<Color> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(Color color);
    }
}
