/*
 * Shows free slots in data-bound slots_rv_item rows. Each holder gives itself to its binding once
 * as the handler, and each bind sets only the slot. onBookNowClick looks up the slot at the row's
 * current position and passes it to the listener, if one is set. updateItems replaces the whole
 * list and redraws every row.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.SlotsRvItemBinding;
import com.fenvarix.beachbumtanning.pojos.Slot;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the free slots, each with a Book button reported through OnBookNowClickListener.
 */
public class SlotsRvAdapter extends RecyclerView.Adapter<SlotsRvAdapter.MyViewHolder> {

    ArrayList<Slot> items = new ArrayList<>();
    private OnBookNowClickListener onBookNowClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SlotsRvItemBinding slotsRvItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.slots_rv_item, parent, false);
        return new MyViewHolder(slotsRvItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final SlotsRvItemBinding itemBinding;

        public MyViewHolder(@NonNull SlotsRvItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            // The holder never changes, so the handler is set once here and bind only has to
            // change the slot.
            itemBinding.setHandler(this);
        }

        public void bind(Slot slot) {
            // executePendingBindings applies the slot at once, so a reused row does not briefly
            // show the old slot.
            itemBinding.setSlot(slot);
            itemBinding.executePendingBindings();
        }

        public void onBookNowClick() {
            // The slot is read from items at the position the row holds at click time, not one
            // stored at bind.
            if (onBookNowClickListener != null)
                onBookNowClickListener.onBookNowClick(items.get(getAdapterPosition()));
        }
    }

    public void updateItems(List<Slot> items) {
        // Clears and refills the adapter's own list, so the caller's list is copied, not kept.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnBookNowClickListener(OnBookNowClickListener onBookNowClickListener) {
        this.onBookNowClickListener = onBookNowClickListener;
    }

    public interface OnBookNowClickListener {
        void onBookNowClick(Slot slot);
    }
}
