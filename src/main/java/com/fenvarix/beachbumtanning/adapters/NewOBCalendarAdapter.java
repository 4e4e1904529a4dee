/*
 * Builds the cells of a month grid and draws them as day numbers. refreshDays fills dayString with
 * whole weeks of "yyyy-MM-dd" strings, starting on the Sunday-column cell before the month's 1st.
 * getView greys out days of the neighbouring months and days outside a booking window, highlights
 * the current date and the date passed to selectedDate, and shows an icon for dates found in
 * items. The adapter works on the caller's own calendar, which the constructor moves to the 1st. A
 * tap on an enabled cell hands a clone of that calendar, set to the tapped day, to the
 * OnItemClickListener.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NewOBCalendarAdapter extends BaseAdapter {
    public GregorianCalendar pmonth; // calendar instance for previous month
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Day of week of the month's 1st, 1 for Sunday up to 7 for Saturday, so the 1st lands at grid
     * position firstDay - 1.
     */
    int firstDay;
    int maxWeeknumber;
    /**
     * maxP is the day count of the previous month; calMaxP is the last previous-month day that
     * does not appear in the grid.
     */
    int maxP;
    int calMaxP;
    /**
     * Cell count is the weeks in the month times 7, e.g. 6 weeks give 42 cells.
     */
    int mnthlength;
    public GregorianCalendar pmonthmaxset;
    private String curentDateString;
    private OnItemClickListener onItemClickListener;
    private GregorianCalendar selectedDate;
    private Context mContext;
    /**
     * Dates that get the icon in getView; every refreshDays call empties this list.
     */
    private ArrayList<String> items = new ArrayList<String>();
    /**
     * One "yyyy-MM-dd" string per grid cell, rebuilt by refreshDays; its size is what getCount
     * reports.
     */
    private List<String> dayString = new ArrayList<>();
    private View previousView;
    private String itemvalue;
    private Calendar month;
    /**
     * Date string, set through selectedDate, that getView draws with the circular highlight.
     */
    String clickselectedDate = "";

    public interface OnItemClickListener {
        void onItemClick(Calendar date);
    }

    public void setCurentDateString(String curentDateString) {
        this.curentDateString = curentDateString;
    }

    public NewOBCalendarAdapter(Context c, GregorianCalendar monthCalendar) {
        // Changes the default locale for the whole process, so formatters built later without a
        // locale, such as the weekday formatter in getView, follow US rules.
        Locale.setDefault(Locale.US);
        mContext = c;
        month = monthCalendar;
        // Cloned before the day is changed below, so curentDateString keeps the passed-in day
        // rather than the 1st.
        selectedDate = (GregorianCalendar) monthCalendar.clone();
        // This sets the caller's calendar to the 1st of its month, which the grid maths in
        // refreshDays relies on.
        month.set(Calendar.DATE, 1);
        curentDateString = sdf.format(selectedDate.getTime());
        refreshDays();
    }

    /**
     * Pads one-character entries with a leading zero in place, in the caller's list, which the
     * adapter then keeps; refreshDays empties that same list, so call this after any refreshDays.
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
        TextView dayView;
        if (convertView == null) { // if it's not recycled, initialize some
            // attributes
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.calendar_event_item, null);

        }
        dayView = v.findViewById(R.id.date);

        try {
            // This parse only feeds the weekday log line below; a ParseException is printed and
            // drawing carries on.
            Date date = sdf.parse(dayString.get(position));
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
            String dayOfTheWeek = simpleDateformat.format(date);
            Log.d(Globals.LOG_TAG, "getView:dayOfTheWeek " + dayOfTheWeek);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String[] separatedTime = dayString.get(position).split("-");
        // Day number without leading zeros, e.g. "2024-03-05" gives "5"; both the label and the
        // click handler use it.
        String gridvalue = separatedTime[2].replaceFirst("^0*", "");
        // setOnClickListener marks the view clickable, so the setClickable calls further down must
        // stay after it to disable grey cells; the handler takes its date from month, not from the
        // cell string, so it always yields a day of the displayed month.
        v.setOnClickListener(view -> {
            {
                if (onItemClickListener != null) {
                    Calendar calendar = (Calendar) month.clone();
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(gridvalue));
                    onItemClickListener.onItemClick(calendar);
                }
            }
        });
        boolean outsideBookingWindow = false;
        try {
            Globals.log(this, "dayString.get(position) : " + dayString.get(position));
            Date currentDateDateCal = sdf.parse(dayString.get(position));
            Date currentDateFromSystem = new Date();
            long different = currentDateDateCal.getTime() - currentDateFromSystem.getTime();
            // TimeUnit.convert truncates toward zero. At 10:00, today's cell is about -10 hours
            // and gives 0, so it stays inside. A cell 21 days ahead is 20 days 14 hours and gives
            // 20, inside; 22 days ahead gives 21, outside; yesterday gives -1, outside. A
            // ParseException leaves the cell inside.
            long diffInDays = TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS);
            Globals.log(this, "diffInDays : " + diffInDays);
            if (diffInDays < 21 && diffInDays >= 0) {
                outsideBookingWindow = false;
            } else {
                outsideBookingWindow = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For March 2024 (1st on a Friday, firstDay 6), positions 0 to 4 hold Feb 25 to 29: values
        // above 1 at positions below 6. Positions 36 to 41 hold Apr 1 to 6: values below 7 at
        // positions above 28.
        if ((Integer.parseInt(gridvalue) > month.getActualMaximum(Calendar.DAY_OF_MONTH)) ||
                ((Integer.parseInt(gridvalue) > 1) && (position < firstDay)) ||
                ((Integer.parseInt(gridvalue) < 7) && (position > 28))
                || outsideBookingWindow) {
            dayView.setTextColor(Color.LTGRAY);
            dayView.setClickable(false);
            v.setClickable(false);
            dayView.setFocusable(false);
        } else {

            dayView.setTextColor(Color.BLACK);
            dayView.setClickable(false);
            v.setClickable(true);
            dayView.setFocusable(false);
        }

        Globals.log(this, "curentDateString : " + curentDateString);
        Globals.log(this, "dayString.get(position) : " + dayString.get(position));
        // The date from the constructor or setCurentDateString takes precedence: its cell gets the
        // square background and never the selection circle.
        if (dayString.get(position).equals(curentDateString)) {
            v.findViewById(R.id.ll_cal_item_date)
                    .setBackgroundResource(R.drawable.calender_cel_selected_square_yellow);

        } else {
            if (dayString.get(position).equals(clickselectedDate)) {
                // Runs after the text colour was chosen above, so the selection's white text
                // overrides black or grey.
                setSelected(v);
                previousView = v;
            } else {
                v.findViewById(R.id.date).setBackgroundResource(android.R.color.transparent);
            }
            v.findViewById(R.id.ll_cal_item_date).setBackgroundResource(R.drawable.cal_cell_bg);

        }

        dayView.setText(gridvalue);

        // create date string for comparison
        String date = dayString.get(position);

        if (date.length() == 1) {
            date = "0" + date;
        }
        String monthStr = "" + (month.get(Calendar.MONTH) + 1);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        // show icon if date is not empty and it exists in the items array
        ImageView iw = v.findViewById(R.id.date_icon);
        iw.setVisibility(View.VISIBLE);

        // The icon shows only when items holds the cell's full "yyyy-MM-dd" string.
        if (date.length() > 0 && items != null && items.contains(date)) {
            iw.setVisibility(View.VISIBLE);
        } else {
            iw.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Moves the circular highlight: resets the background and text colour of the previously
     * selected view, then gives view the circle and white text and remembers it as previousView.
     */
    public View setSelected(View view) {
        Log.d(Globals.LOG_TAG, "setSelected: View");
        if (previousView != null) {
            Log.d(Globals.LOG_TAG, "setSelected: View2");
            previousView.findViewById(R.id.date).setBackgroundResource(android.R.color.transparent);
            ((TextView) previousView.findViewById(R.id.date)).setTextColor(Color.BLACK);
        }
        previousView = view;
        view.findViewById(R.id.date).setBackgroundResource(R.drawable.calender_cel_selected_circular);
        ((TextView) view.findViewById(R.id.date)).setTextColor(Color.WHITE);
        return view;
    }

    /**
     * Only stores the string; cells pick it up the next time getView draws them.
     */
    public void selectedDate(String clickselectedDate) {
        this.clickselectedDate = clickselectedDate;
    }

    /**
     * Rebuilds dayString from month and also empties items, so icon dates must be set again
     * afterwards. Order matters: pmonth must be a clone of month before getMaxP moves it back one
     * month, and the first cell is day calMaxP + 1 of that previous month.
     */
    public void refreshDays() {
        // clear items
        items.clear();
        dayString.clear();
        Globals.log(this, "Before :: dayString.size() : " + dayString.size());
        Locale.setDefault(Locale.US);
        pmonth = (GregorianCalendar) month.clone();
        // month start day. ie; sun, mon, etc
        firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
        // finding number of weeks in current month.
        maxWeeknumber = month.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);

        mnthlength = maxWeeknumber * 7;
        maxP = getMaxP();

        // Leading cells are the last firstDay - 1 days of the previous month; for March 2024,
        // firstDay is 6 and February has 29 days, so calMaxP is 24 and the grid starts on Feb 25.
        calMaxP = maxP - (firstDay - 1);

        pmonthmaxset = (GregorianCalendar) pmonth.clone();

        // When the month starts on a Sunday, calMaxP + 1 is one past the previous month's end, and
        // the lenient calendar rolls it over to the 1st of month, so no leading cells appear.
        pmonthmaxset.set(Calendar.DAY_OF_MONTH, calMaxP + 1);

        // Each pass formats the current day, then advances one day, crossing month and year ends
        // through Calendar.add.
        for (int n = 0; n < mnthlength; n++) {

            itemvalue = sdf.format(pmonthmaxset.getTime());
            pmonthmaxset.add(Calendar.DATE, 1);
            dayString.add(itemvalue);

        }
        Globals.log(this, "After :: dayString.size() : " + dayString.size());

        if(!dayString.isEmpty()) {
            Globals.log(this, "new Gson().toJson(dayString) : " + new Gson().toJson(dayString));
        }

    }

    /***
     * @return Maximum day of previous month.
     */
    private int getMaxP() {
        int maxP;
        // January is handled here: pmonth becomes the 1st of December of the previous year.
        if (month.get(GregorianCalendar.MONTH) == month.getActualMinimum(GregorianCalendar.MONTH)) {
            pmonth.set((month.get(GregorianCalendar.YEAR) - 1), month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            // Keeps pmonth's day unchanged; month's day is 1 after the constructor, so the shift
            // cannot spill into the following month, as it would from a 31st into a 30-day month.
            pmonth.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) - 1);
        }
        maxP = pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

        return maxP;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
