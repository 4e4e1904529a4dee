/*
 * Shows groups of salon locations, each row with an on/off toggle and, when on, an expanded list
 * of locations that can be ticked one by one. Check state lives as the strings "1" and "0" on the
 * group and location objects of the list given to updateItems. A row whose city is "All Locations"
 * acts as a master switch, tied to the static flag SettingsNew.allLocations. Each click handler
 * edits those objects, brings the master row and the flag into line with the rest, and then calls
 * notifyDataSetChanged, so onBindViewHolder redraws all rows from the objects.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SettingsNew;
import com.fenvarix.beachbumtanning.pojos.LocationsGroupsVO;
import com.fenvarix.beachbumtanning.pojos.LocationsSalonsVO;

import java.util.ArrayList;

public class SalonGroupLocationsAdapter extends RecyclerView.Adapter<SalonGroupLocationsAdapter.SalonGroupHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Kept by reference from updateItems, so toggles change the caller's objects; updateItems must
     * run before the list is laid out, since getItemCount reads it.
     */
    private ArrayList<LocationsGroupsVO> groupsVOArrayList;
    Context context;

    public void updateItems(ArrayList<LocationsGroupsVO> list) {
        this.groupsVOArrayList = list;
        notifyDataSetChanged();
    }

    public SalonGroupLocationsAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SalonGroupLocationsAdapter.SalonGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.state_group_cell, parent, false);
        return new SalonGroupHolder(view);
    }

    @Override
    public void onBindViewHolder(SalonGroupLocationsAdapter.SalonGroupHolder holder, int position) {
        holder.tvStateGroupName.setText(groupsVOArrayList.get(position).getGroupCity());

        // Only a checked group builds its location views; passing false keeps the locations' own
        // states.
        if (groupsVOArrayList.get(position).getChecked().equals("1")) {
            holder.imageCheck.setImageResource(R.drawable.checked_toggle);
            holder.ll_StateWiseLocationsList.setVisibility(View.VISIBLE);
            locationLayout(holder, position, false);
        } else {
            holder.ll_StateWiseLocationsList.setVisibility(View.GONE);
            holder.imageCheck.setImageResource(R.drawable.onoff_off);
        }

        // position is captured at bind time; each change here ends in notifyDataSetChanged, which
        // binds every row again with fresh positions.
        holder.imageCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The master row follows SettingsNew.allLocations, not its own check string, so
                // once individual ticks turn the flag on, the next tap here clears every group and
                // location.
                if (groupsVOArrayList.get(position).getGroupCity().equalsIgnoreCase("All Locations")) {
                    if (SettingsNew.allLocations) {
                        SettingsNew.allLocations = false;
                        holder.imageCheck.setImageResource(R.drawable.onoff_off);
                        uncheckAllLocations();

                    } else {
                        SettingsNew.allLocations = true;
                        holder.imageCheck.setImageResource(R.drawable.checked_toggle);
                        checkAllLocations();
                    }
                } else {
                    // A group whose check string is neither "1" nor "0" ignores the tap.
                    if (groupsVOArrayList.get(position).getChecked().equals("1")) {
                        groupsVOArrayList.get(position).setChecked("0");
                        uncheckLocationsParticularState(position);
                        holder.ll_StateWiseLocationsList.setVisibility(View.GONE);
                        holder.imageCheck.setImageResource(R.drawable.onoff_off);
                    } else if (groupsVOArrayList.get(position).getChecked().equals("0")) {
                        holder.imageCheck.setImageResource(R.drawable.checked_toggle);
                        groupsVOArrayList.get(position).setChecked("1");
                        // Passing true ticks every location of the group while its views are
                        // built, before checkedStateLocationClick tests whether everything is now
                        // on.
                        locationLayout(holder, position, true);
                        checkedStateLocationClick(position);
                    }
                }
            }
        });

    }

    /**
     * Sets every group and every location, the master row's included, to "0"; checkAllLocations
     * below does the same with "1".
     */
    private void uncheckAllLocations() {
        for (int i = 0; i < groupsVOArrayList.size(); i++) {
            groupsVOArrayList.get(i).setChecked("0");
            for (int j = 0; j < groupsVOArrayList.get(i).getLocationsSalonsVOList().size(); j++) {
                groupsVOArrayList.get(i).getLocationsSalonsVOList().get(j).setChecked("0");
            }
        }
        notifyDataSetChanged();
    }

    private void checkAllLocations() {
        for (int i = 0; i < groupsVOArrayList.size(); i++) {
            groupsVOArrayList.get(i).setChecked("1");
            for (int j = 0; j < groupsVOArrayList.get(i).getLocationsSalonsVOList().size(); j++) {
                groupsVOArrayList.get(i).getLocationsSalonsVOList().get(j).setChecked("1");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Turns off one group and its locations. The loop stops at statePosition, so a master row is
     * cleared, together with the flag, only when it sits at or before that index.
     */
    private void uncheckLocationsParticularState(int statePosition) {
        for (int k = 0; k < groupsVOArrayList.size(); k++) {

            if (groupsVOArrayList.get(k).getGroupCity().equalsIgnoreCase("All Locations")) {
                groupsVOArrayList.get(k).setChecked("0");
                for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                    groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).setChecked("0");
                }
                SettingsNew.allLocations = false;
            }

            if (k == statePosition) {
                groupsVOArrayList.get(k).setChecked("0");
                for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                    groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).setChecked("0");
                }
                break;
            }
        }

        // A single notify redraws both the cleared group and the master row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groupsVOArrayList.size();
    }

    /**
     * Holds a row's views; locationLayout refills ll_StateWiseLocationsList on each bind of a
     * checked row.
     */
    class SalonGroupHolder extends RecyclerView.ViewHolder {
        TextView tvStateGroupName;
        ImageView imageCheck;
        LinearLayout ll_StateWiseLocationsList;

        public SalonGroupHolder(View itemView) {
            super(itemView);
            tvStateGroupName = itemView.findViewById(R.id.tvStateGroupName);
            imageCheck = itemView.findViewById(R.id.imageCheck);
            ll_StateWiseLocationsList = itemView.findViewById(R.id.ll_StateWiseLocationsList);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<LocationsGroupsVO> locationsGroupsVOArrayList, int position);
    }

    /**
     * Sets the flag, then clears it if any location in any group is not "1". The group string
     * tested is the one at position, not at k; the caller has just set it to "1", so only location
     * states decide. Example: after turning on group B, if group A still has one unticked
     * location, the flag ends false and the master row is left alone. When the flag survives, the
     * master row and its locations are set to "1".
     */
    private void checkedStateLocationClick(int position) {
        SettingsNew.allLocations = true;
        for (int k = 0; k < groupsVOArrayList.size(); k++) {
            if (!groupsVOArrayList.get(position).getChecked().equalsIgnoreCase("1")) {
                SettingsNew.allLocations = false;
                break;
            } else {
                for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                    if (!groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).getChecked()
                            .equalsIgnoreCase("1")) {
                        SettingsNew.allLocations = false;
                        break;
                    }
                }
            }
        }

        if (SettingsNew.allLocations)
            for (int k = 0; k < groupsVOArrayList.size(); k++) {
                if (groupsVOArrayList.get(k).getGroupCity().equalsIgnoreCase("All Locations")) {
                    groupsVOArrayList.get(k).setChecked("1");
                    for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                        groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).setChecked("1");
                    }
                    break;
                }
            }
        notifyDataSetChanged();
    }

    private void locationLayout(SalonGroupHolder layout, int position, boolean isChecked) {
        // Removing old children first stops a recycled row that is bound again from collecting
        // duplicate location views.
        layout.ll_StateWiseLocationsList.removeAllViews();
        if (groupsVOArrayList.size() > 0)
            if (groupsVOArrayList.get(position).getLocationsSalonsVOList().size() > 0) {
                layout.ll_StateWiseLocationsList.setVisibility(View.VISIBLE);
                for (int i = 0; i < groupsVOArrayList.get(position).getLocationsSalonsVOList().size(); i++) {
                    // Inflating through the Activity's inflater means context must be an Activity,
                    // or the cast throws.
                    View view = ((Activity) context).getLayoutInflater().inflate(R.layout.location_salon_cell,
                            null);
                    TextView tvName = view.findViewById(R.id.tvName);
                    ImageView imageView = view.findViewById(R.id.imageView);
                    if (isChecked) {
                        groupsVOArrayList.get(position).getLocationsSalonsVOList().get(i).setChecked("1");
                    }
                    tvName.setText(groupsVOArrayList.get(position).getLocationsSalonsVOList().get(i)
                            .getLocation_name());

                    layout.ll_StateWiseLocationsList.addView(view);

                    // The swatch colour follows the location's check string after the optional
                    // forced tick above.
                    if (groupsVOArrayList.get(position).getLocationsSalonsVOList().get(i).getChecked()
                            .equalsIgnoreCase("1")) {
                        imageView.setBackgroundColor(Color.parseColor("#8DF0A1"));
                    } else {
                        imageView.setBackgroundColor(Color.parseColor("#D0D5D9"));
                    }

                    // The anonymous listener can only capture an effectively final copy of the
                    // loop index.
                    int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap flips the location through the two helpers below, which also
                            // keep the group, the master row and the flag in step.
                            if (groupsVOArrayList.get(position).getLocationsSalonsVOList().get(finalI)
                                    .getChecked().equalsIgnoreCase("1")) {
                                uncheckedSubLocations(position, finalI);
                            } else {
                                checkedSubLocations(position, finalI);
                            }
                        }
                    });
                }
            }
    }

    /**
     * Clears the flag and any master row found at or before statePos, then unticks one location;
     * the group's own state is recomputed below.
     */
    private void uncheckedSubLocations(int statePos, int locationPos) {
        SettingsNew.allLocations = false;
        for (int k = 0; k < groupsVOArrayList.size(); k++) {
            if (groupsVOArrayList.get(k).getGroupCity().equalsIgnoreCase("All Locations")) {
                groupsVOArrayList.get(k).setChecked("0");
                for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                    groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).setChecked("0");
                }
                SettingsNew.allLocations = false;
            }

            if (k == statePos) {
                for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                    if (j == locationPos) {
                        groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).setChecked("0");
                        break;
                    }
                }
                break;
            }
        }

        // The group turns off only when its last location is cleared.
        boolean anyLocationChecked = false;
        for (int k = 0; k < groupsVOArrayList.size(); k++) {
            if (k == statePos) {
                for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                    if (groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).getChecked()
                            .equals("1")) {
                        anyLocationChecked = true;
                        break;
                    }
                }
                break;
            }
        }

        groupsVOArrayList.get(statePos).setChecked(anyLocationChecked ? "1" : "0");
        notifyDataSetChanged();
    }

    /**
     * Ticks one location, then repeats the all-locations test of checkedStateLocationClick. On
     * this path the group at statePos is already "1", since location views exist only for checked
     * groups, so the flag stays true only if every location in every group is "1"; then the master
     * row is ticked too.
     */
    private void checkedSubLocations(int statePos, int locationPos) {
        SettingsNew.allLocations = true;
        for (int k = 0; k < groupsVOArrayList.size(); k++) {
            if (statePos == k) {
                for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                    if (j == locationPos) {
                        groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).setChecked("1");
                        break;
                    }
                }
                break;
            }
        }
        for (int k = 0; k < groupsVOArrayList.size(); k++) {
            if (!groupsVOArrayList.get(statePos).getChecked().equalsIgnoreCase("1")) {
                SettingsNew.allLocations = false;
                break;
            } else {
                for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                    if (!groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).getChecked()
                            .equalsIgnoreCase("1")) {
                        SettingsNew.allLocations = false;
                        break;
                    }
                }
            }
        }

        if (SettingsNew.allLocations)
            for (int k = 0; k < groupsVOArrayList.size(); k++) {
                if (groupsVOArrayList.get(k).getGroupCity().equalsIgnoreCase("All Locations")) {
                    groupsVOArrayList.get(k).setChecked("1");
                    for (int j = 0; j < groupsVOArrayList.get(k).getLocationsSalonsVOList().size(); j++) {
                        groupsVOArrayList.get(k).getLocationsSalonsVOList().get(j).setChecked("1");
                    }
                    break;
                }
            }
        notifyDataSetChanged();

    }
}
