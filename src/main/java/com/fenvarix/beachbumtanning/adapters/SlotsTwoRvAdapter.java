/*
 * Lists slots in data-bound slots_two_rv_item rows and tracks one selection. A row click reports
 * the slot at the row's current position to the listener. updateSelectedSlot sets the selected
 * flag on the slots themselves and redraws every row, so the selection is stored in the Slot
 * objects rather than in the adapter.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.SlotsTwoRvItemBinding;
import com.fenvarix.beachbumtanning.pojos.Slot;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the free slots of a day by start time; the selected slot is highlighted.
 */
public class SlotsTwoRvAdapter extends RecyclerView.Adapter<SlotsTwoRvAdapter.MyViewHolder> {

    ArrayList<Slot> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SlotsTwoRvItemBinding slotsTwoRvItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.slots_two_rv_item, parent, false);
        return new MyViewHolder(slotsTwoRvItemBinding);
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

        private final SlotsTwoRvItemBinding itemBinding;

        public MyViewHolder(@NonNull SlotsTwoRvItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            // Set once because the handler is this holder, which never changes; bind then only
            // swaps the slot.
            itemBinding.setHandler(this);
        }

        public void bind(Slot slot) {
            itemBinding.setSlot(slot);
            itemBinding.executePendingBindings();
        }

        public void onItemViewClick() {
            // A click on a row being removed gives RecyclerView.NO_POSITION and is ignored, so
            // items is never indexed with -1.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(items.get(getAdapterPosition()));
        }
    }

    public void updateItems(List<Slot> items) {
        // Copies the references into the adapter's list; the Slot objects are shared with the
        // caller, so updateSelectedSlot changes the caller's slots too.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** Marks the given slot selected and every other one not. */
    public void updateSelectedSlot(Slot slot) {
        // Compares by reference, so the slot must be the same instance held in items, such as one
        // passed to onItemClick. With items [a, b, c] and slot b, only b ends selected; an equal
        // copy or null leaves all three unselected.
        for (Slot item : items) {
            item.setSelected(item == slot);
        }
        // Every row is redrawn because the previously selected row also has to lose its highlight.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Slot slot);
    }
}
