package com.fenvarix.beachbumtanning.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.DateTimeRvItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists plain strings; rows read their text through the holder's getCurrentItem, which
 * onBindViewHolder has the binding read again.
 */
public class DateTimeRvAdapter extends RecyclerView.Adapter<DateTimeRvAdapter.MyViewHolder> {

    ArrayList<String> items=new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        DateTimeRvItemBinding dateTimeRvItemBinding= DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.date_time_rv_item,parent,false);
        return new MyViewHolder(dateTimeRvItemBinding);
    }

    /**
     * The row gets its data from getCurrentItem via the handler set in the holder, so a holder
     * bound to a new position has its bindings run again here.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.itemBinding.invalidateAll();
        holder.itemBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private final DateTimeRvItemBinding itemBinding;

        public MyViewHolder(@NonNull DateTimeRvItemBinding itemView) {
            super(itemView.getRoot());
            this.itemBinding=itemView;
            itemBinding.setHandler(this);
        }

        /**
         * Read by the layout at bind time, so it depends on the holder already having an adapter
         * position.
         */
        public String getCurrentItem(){
            return items.get(getAdapterPosition());
        }

        public void onItemClick(){
            if (onItemClickListener!=null)onItemClickListener.onItemClick(items.get(getAdapterPosition()));
        }
    }

    /**
     * Clears and refills the same list, then redraws all rows.
     */
    public void updateItems(List<String> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(String item);
    }
}
