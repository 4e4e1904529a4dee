package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for a month grid of "yyyy-MM-dd" strings. The grid starts with the trailing days of the
 * previous month and fills whole weeks, spilling into the next month.
 */
public class BokkingCalender extends BaseAdapter {

    int maxP, calMaxP, mnthlength, lastWeekDay, leftDays, maxWeeknumber;
    int firstDay;
    String itemvalue, curentDateString;
    DateFormat df;
    public static List<String> dayString;
    public GregorianCalendar pmonth; // calendar instance for previous month
    /**
     * calendar instance for previous month for getting complete view
     */
    public GregorianCalendar pmonthmaxset;
    private GregorianCalendar selectedDate;

    private Context mContext;

    private Calendar month;

    private ArrayList<String> items;
    public static String Date = "";
    private View previousView;

    /**
     * Sets the caller's monthCalendar to day 1 in place. selectedDate is cloned before that, so it
     * keeps the original day, and Date keeps its zero-padded day part, e.g. "07".
     */
    public BokkingCalender(Context context, GregorianCalendar monthCalendar) {
        dayString = new ArrayList<>();
        // This changes the default locale for the whole process, not just this adapter.
        Locale.setDefault(Locale.US);
        month = monthCalendar;
        selectedDate = (GregorianCalendar) monthCalendar.clone();
        mContext = context;
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        items = new ArrayList<String>();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        curentDateString = df.format(selectedDate.getTime());
        Date = curentDateString.split("-")[2];

        refreshDays();
    }

    /**
     * Pads one-character entries with a leading zero, so "5" becomes "05". The list passed in is
     * changed in place and kept as is.
     */
    public void setItems(ArrayList<String> items) {
        for (int i = 0; i != items.size(); i++) {
            if (items.get(i).length() == 1) {
                items.set(i, "0" + items.get(i));
            }
        }
        this.items = items;
    }

    public int getCount() {
        return dayString.size();
    }

    public Object getItem(int position) {
        return dayString.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.bokkingcalenderitem, null);

        }
        TextView dayView = v.findViewById(R.id.date);


        // separates daystring into parts.
        String[] separatedTime = dayString.get(position).split("-");
        // taking last part of date. ie; 2 from 2012-12-02
        String gridvalue = separatedTime[2].replaceFirst("^0*", "");
        // checking whether the day is in current month or not.
        if ((Integer.parseInt(gridvalue) > 1) && (position < firstDay)) {
            // setting offdays to grey color.
            dayView.setTextColor(Color.parseColor("#aaaaaa"));
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else if ((Integer.parseInt(gridvalue) < 7) && (position > 28)) {

            dayView.setTextColor(Color.parseColor("#aaaaaa"));
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else {
            // setting curent month's days in black color.
            dayView.setTextColor(Color.parseColor("#000000"));
        }

        // The cell matching BookingDateTime.selectedGridDate is highlighted and remembered, so the
        // next selection can clear it.
        if (dayString.get(position).equals(BookingDateTime.selectedGridDate)) {
            setSelected(v);

            SimpleDateFormat input = new SimpleDateFormat("yyyy-mm-dd");
            Date dateTake = null;
            try {
                dateTake = input.parse(BookingDateTime.selectedGridDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat output = new SimpleDateFormat("mm/dd/yyyy");
            String strD = output.format(dateTake);
            BookingDateTime.seectdate.setText("" + strD);
            previousView = v;
        } else {
            v.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        dayView.setText(gridvalue);

        // create date string for comparison
        String date = dayString.get(position);

        if (date.length() == 1) {
            date = "0" + date;
        }
        String monthStr = "" + (month.get(GregorianCalendar.MONTH) + 1);
        if (monthStr.length() == 1) {
            monthStr = monthStr;
        }
        ImageView dateIcon = (ImageView) v.findViewById(R.id.date_icon);
        // show icon if date is not empty and it exists in the items array
        dateIcon.setVisibility(View.VISIBLE);
        // The icon shows only when the full date string of this cell appears in items.
        if (date.length() > 0 && items != null && items.contains(date)) {
            dateIcon.setVisibility(View.VISIBLE);
        } else {
            dateIcon.setVisibility(View.INVISIBLE);
        }


        return v;
    }

    /**
     * Keeps a single highlighted cell: the previous one is reset to white before the new one turns
     * red.
     */
    public View setSelected(View view) {
        if (previousView != null) {
            previousView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        previousView = view;
        view.setBackgroundColor(Color.parseColor("#F92E2E"));
        return view;
    }

    /**
     * Rebuilds dayString from scratch as maxWeeknumber * 7 cells. Example: a month starting on
     * Wednesday (firstDay 4) after a 30-day month gives calMaxP 27. The grid then begins 28, 29,
     * 30, then 1.
     */
    public void refreshDays() {
        // clear items
        items.clear();
        dayString.clear();
        Locale.setDefault(Locale.US);
        pmonth = (GregorianCalendar) month.clone();
        // month start day. ie; sun, mon, etc
        firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
        // finding number of weeks in current month.
        maxWeeknumber = month.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);
        // allocating maximum row number for the gridview.
        mnthlength = maxWeeknumber * 7;
        maxP = getMaxP(); // previous month maximum day 31,30....
        calMaxP = maxP - (firstDay - 1);// calendar offday starting 24,25 ...
        /**
         * Calendar instance for getting a complete gridview including the three
         * month's (previous,current,next) dates.
         */
        pmonthmaxset = (GregorianCalendar) pmonth.clone();
        /**
         * setting the start date as previous month's required date.
         */
        pmonthmaxset.set(GregorianCalendar.DAY_OF_MONTH, calMaxP + 1);

        /**
         * filling calendar gridview.
         */
        for (int n = 0; n < mnthlength; n++) {

            // Format before advancing, so the first cell is the computed start day.
            itemvalue = df.format(pmonthmaxset.getTime());
            pmonthmaxset.add(GregorianCalendar.DATE, 1);
            dayString.add(itemvalue);

        }
    }


    /**
     * Moves pmonth to the previous month, with January wrapping to December of the year before.
     * pmonth is cloned while on day 1, so stepping back never rolls over, as it would from the
     * 31st into a shorter month.
     */
    private int getMaxP() {
        int maxP;
        if (month.get(GregorianCalendar.MONTH) == month.getActualMinimum(GregorianCalendar.MONTH)) {
            pmonth.set((month.get(GregorianCalendar.YEAR) - 1), month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            pmonth.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) - 1);
        }
        maxP = pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

        return maxP;
    }

}
