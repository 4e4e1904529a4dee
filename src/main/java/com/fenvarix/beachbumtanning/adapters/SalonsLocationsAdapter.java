/*
 * Binds salon locations to location_salon_cell rows. Each row's text is set from its location
 * name, and taps are forwarded as a row position to the listener given at construction.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.pojos.LocationsSalonsVO;

import java.util.ArrayList;

/**
 * Flat list of salon locations (location_salon_cell); a tap on a row is reported by position.
 */
public class SalonsLocationsAdapter extends RecyclerView.Adapter<SalonsLocationsAdapter.SalonHolder> {

    /**
     * The adapter's rows are exactly this list's entries, in order, and getItemCount reports its
     * size.
     */
    private final ArrayList<LocationsSalonsVO> items = new ArrayList<>();
    /**
     * Called on every row tap without a null check, so it must not be null.
     */
    private final OnItemClickListener onItemClickListener;
    /**
     * Kept from the constructor; row views are inflated with the parent's context instead.
     */
    Context context;

    public SalonsLocationsAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SalonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SalonHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_salon_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SalonHolder holder, int position) {
        holder.tvName.setText(items.get(position).getLocation_name());
        // A new listener is set on each bind, replacing the one from the row's previous use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than taken from the bind, so it
                // follows later inserts and moves. While the row is being removed it can be
                // RecyclerView.NO_POSITION.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SalonHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        SalonHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
