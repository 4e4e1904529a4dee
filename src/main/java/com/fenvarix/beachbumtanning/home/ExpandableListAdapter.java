/*
 * Feeds a list of State groups, each with its own locations list, to an ExpandableListView. Group
 * rows show stateName and child rows show each location's locationName. Group and child ids are
 * just positions and hasStableIds is false, so ids follow the list order. Every row view is
 * inflated fresh on each call, and convertView is never reused.
 */
package com.fenvarix.beachbumtanning.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    List<State> states;
    public ExpandableListAdapter(List<State> statelist, Context context) {
        this.context = context;
        this.states = statelist;
    }
    @Override
    public int getGroupCount()
    {
        return states.size();
    }
    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Every State's locations list must be non-null, or counting and child lookups throw.
        return states.get(groupPosition).locations.size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return states.get(groupPosition);
    }
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return states.get(groupPosition).locations.get(childPosititon);
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String group_title = states.get(groupPosition).stateName;
        LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.list_group,null);
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText(group_title);
        // Also prints each group title to standard output every time a group row is built.
        System.out.println(group_title);

        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,ViewGroup parent) {


        LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.list_item,null);
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListItem);
        lblListHeader.setText(states.get(groupPosition).locations.get(childPosition).locationName);

        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list's child-click listeners receive taps on them.
        return true;
    }
}
